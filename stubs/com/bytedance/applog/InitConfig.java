// Stand-in for the DataRangers (AppLog) SDK's start settings (not on Maven Central): the setters the app calls.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    ILogger logger;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setAbEnable(boolean enabled) {
    }

    public void setAppName(String appName) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
