// Stand-in for the ad SDK used by the GroMore class (com.galvolix.kkgromore.GroMore).
// This is not the real SDK: it only has the members GroMore calls and does no network work.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final int PERMISSION_REQUEST_CODE = 1;

    private static boolean initialized = false;
    private static final List<GMSettingConfigCallback> pendingCallbacks = new ArrayList<>();

    private GMMediationAdSdk() {
    }

    public static void requestPermissionIfNecessary(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.checkSelfPermission(READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Marks the SDK ready and runs queued config callbacks at once, with no settings download,
     * unlike GroMore, which loads its settings over the network first.
     */
    public static void initialize(Context context, GMAdConfig adConfig) {
        initialized = true;
        List<GMSettingConfigCallback> waiting = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (GMSettingConfigCallback callback : waiting) {
            callback.configLoad();
        }
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        if (initialized) {
            callback.configLoad();
        } else {
            pendingCallbacks.add(callback);
        }
    }
}
