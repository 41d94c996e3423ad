// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Login entry point. Nobody is signed in unless a test sets a user with setCurrentUser, and
 * startTapLogin has no login UI: it always reports onLoginCancel.
 */
public class TapLoginHelper {

    /** Receives the result of startTapLogin. */
    public interface TapLoginResultCallback {

        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    private static TapLoginResultCallback callback;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    private TapLoginHelper() {
    }

    /** Nothing to set up here. */
    public static void init(Context context, String clientId) {
    }

    /** Keeps the callback that startTapLogin reports to. */
    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    /** No login UI: reports onLoginCancel at once to the registered callback, if any. */
    public static void startTapLogin(Activity activity, String... permissions) {
        if (callback != null) {
            callback.onLoginCancel();
        }
    }

    /** The signed-in user's token, or null when nobody is signed in. */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /** The signed-in user's profile, or null when nobody is signed in. */
    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /** Clears any signed-in user. */
    public static void logout() {
        currentAccessToken = null;
        currentProfile = null;
    }

    /**
     * Test hook, called only by tests: sets the signed-in user's token and profile.
     * setCurrentUser(null, null) signs out.
     */
    public static void setCurrentUser(AccessToken token, Profile profile) {
        currentAccessToken = token;
        currentProfile = profile;
    }
}
