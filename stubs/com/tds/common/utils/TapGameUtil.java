// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Store-page helpers. No TapTap client is installed here, so only web pages are opened. */
public class TapGameUtil {

    private TapGameUtil() {
    }

    /** Always false: there is no TapTap client to open the review page in. */
    public static boolean openReviewInTapTap(Activity activity, String appId) {
        return false;
    }

    /** Opens the URL with an ACTION_VIEW intent. */
    public static void openWebDownloadUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** No TapTap client, so it falls back to the game's web page https://www.taptap.cn/app/<appId>. */
    public static void updateGameAndFailToWebInTapTap(Activity activity, String appId) {
        openWebDownloadUrl(activity, "https://www.taptap.cn/app/" + appId);
    }
}
