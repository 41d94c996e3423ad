// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

public class GMAdConfig {
    private final String appId;
    private final String appName;
    private final JSONObject customLocalConfig;

    private GMAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.customLocalConfig = builder.customLocalConfig;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private JSONObject customLocalConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            this.customLocalConfig = customLocalConfig;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
