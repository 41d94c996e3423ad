// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tapsdk.antiaddictionui;

import java.util.Map;

/** Receives anti-addiction UI results as a code and extra values. */
public interface AntiAddictionUICallback {

    void onCallback(int code, Map<String, Object> extra);
}
