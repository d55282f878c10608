// Stand-in for Umeng analytics' AnalyticsConfig (not on Maven Central): the channel the app reports.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
    /** The distribution channel; this build has the one channel. */
    public static String getChannel(Context context) {
        return "default";
    }
}
