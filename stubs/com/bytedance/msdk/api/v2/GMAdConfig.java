// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.

package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

/** The app's ad settings. The stand-in takes them and keeps none: no ad network is asked. */
public class GMAdConfig {

    private GMAdConfig() {
    }

    public static class Builder {

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
