// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tapsdk.bootstrap;

import android.app.Activity;

import com.tds.common.entities.TapConfig;

/** Nothing to start here. */
public class TapBootstrap {

    private TapBootstrap() {
    }

    public static void init(Activity activity, TapConfig tapConfig) {
    }
}
