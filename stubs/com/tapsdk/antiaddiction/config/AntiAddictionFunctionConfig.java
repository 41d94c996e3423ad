// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tapsdk.antiaddiction.config;

/** Which anti-addiction features are on. The stand-in takes the switches and keeps none. */
public class AntiAddictionFunctionConfig {

    private AntiAddictionFunctionConfig() {
    }

    public static class Builder {

        public Builder enablePaymentLimit(boolean enable) {
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enable) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return new AntiAddictionFunctionConfig();
        }
    }
}
