// Stand-in for Umeng's remote-config settings (not on Maven Central): the settings the app sets.
package com.umeng.cconfig;

public class RemoteConfigSettings {
    private final boolean autoUpdateModeEnabled;

    private RemoteConfigSettings(boolean autoUpdateModeEnabled) {
        this.autoUpdateModeEnabled = autoUpdateModeEnabled;
    }

    public boolean isAutoUpdateModeEnabled() {
        return autoUpdateModeEnabled;
    }

    public static class Builder {
        private boolean autoUpdateModeEnabled;

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            autoUpdateModeEnabled = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(autoUpdateModeEnabled);
        }
    }
}
