// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;

/** Anti-addiction UI entry point. There is no verification UI in this stand-in. */
public class AntiAddictionUIKit {

    private AntiAddictionUIKit() {
    }

    /** Nothing to set up: with no verification UI, nothing is ever reported to the callback. */
    public static void init(Activity activity, String clientId, AntiAddictionFunctionConfig config,
            AntiAddictionUICallback uiCallback) {
    }

    /** No verification UI here, so nothing is shown and nothing is reported to the callback. */
    public static void startup(Activity activity, boolean useTapLogin, String userId) {
    }

    /** Does nothing. */
    public static void enterGame() {
    }
}
