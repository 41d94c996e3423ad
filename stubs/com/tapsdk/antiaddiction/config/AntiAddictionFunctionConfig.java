// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tapsdk.antiaddiction.config;

/** Which anti-addiction features are on. The stand-in only stores them. */
public class AntiAddictionFunctionConfig {

    private final boolean paymentLimit;
    private final boolean onLineTimeLimit;
    private final boolean switchAccount;

    private AntiAddictionFunctionConfig(Builder builder) {
        this.paymentLimit = builder.paymentLimit;
        this.onLineTimeLimit = builder.onLineTimeLimit;
        this.switchAccount = builder.switchAccount;
    }

    /** Collects the switches; build() makes the config. */
    public static class Builder {

        private boolean paymentLimit;
        private boolean onLineTimeLimit;
        private boolean switchAccount;

        public Builder enablePaymentLimit(boolean enable) {
            this.paymentLimit = enable;
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enable) {
            this.onLineTimeLimit = enable;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            this.switchAccount = show;
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return new AntiAddictionFunctionConfig(this);
        }
    }
}
