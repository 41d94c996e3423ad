// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tds.common.entities;

import android.content.Context;

/** Settings handed to TapBootstrap.init. The stand-in only stores them. */
public class TapConfig {

    private final Context appContext;
    private final String clientId;
    private final String clientToken;
    private final String serverUrl;
    private final int regionType;

    private TapConfig(Builder builder) {
        this.appContext = builder.appContext;
        this.clientId = builder.clientId;
        this.clientToken = builder.clientToken;
        this.serverUrl = builder.serverUrl;
        this.regionType = builder.regionType;
    }

    /** Collects the settings; build() makes the TapConfig. */
    public static class Builder {

        private Context appContext;
        private String clientId;
        private String clientToken;
        private String serverUrl;
        private int regionType;

        public Builder withAppContext(Context context) {
            this.appContext = context;
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder withRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public TapConfig build() {
            return new TapConfig(this);
        }
    }
}
