// Stand-in for Umeng's remote config (not on Maven Central): no server, so the values are the defaults the app gives from its XML.
package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private final Map<String, String> values = new HashMap<>();
    private int defaultsXml;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(int xmlRes) {
        defaultsXml = xmlRes;
    }

    /** Reads the defaults: entry elements with a key and a value. */
    public void init(Context context) {
        if (defaultsXml == 0) return;
        try (XmlResourceParser parser = context.getResources().getXml(defaultsXml)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) tag = parser.getName();
                else if (event == XmlPullParser.END_TAG) tag = null;
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
                else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) values.put(key, parser.getText().trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't read the remote-config defaults", e);
        }
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
    }

    /** Nothing is ever fetched here, so the listener is never called. */
    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
    }

    public void activeFetchConfig() {
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }
}
