// Stand-in for CheckVersionLib's entry point (the library is not on Maven Central): the members the app calls.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    /** Closes the dialog of every mission that is still open. */
    public void cancelAllMission() {
        for (DownloadBuilder mission : missions) {
            mission.cancel();
        }
        missions.clear();
    }

    /** Called by a mission whose dialog is shown, so that cancelAllMission reaches it. */
    public static void register(DownloadBuilder mission) {
        INSTANCE.missions.add(mission);
    }
}
