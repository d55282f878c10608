// Stand-in for the DataRangers (AppLog) SDK (not on Maven Central): started, it sends nothing; it logs through the app's logger.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (config.logger != null) config.logger.log("AppLog started for " + config.appId + " (" + config.channel + ")", null);
    }

    public static void setUserUniqueID(String id) {
        if (config != null && config.logger != null) config.logger.log("user " + id, null);
    }
}
