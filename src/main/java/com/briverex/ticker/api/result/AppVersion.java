package com.briverex.ticker.api.result;

/**
 * The newest release of the app for a client type.
 */
public class AppVersion {
    public int versionCode;
    public String versionName;
    public String updateLog;
    public String fileUrl;
}
