/*
 * Exercises the system helpers reached through jsCall and reads the results back from
 * Robolectric's shadows. It covers toasts, alert dialogs and the callback a button press sends,
 * the wake lock, brightness, the clipboard, orientation, browser intents and vibration. Every
 * argument is passed as the string the script side would send, including numbers such as seconds
 * and brightness.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

public class SystemTest extends PlatformTestBase {

    @Test
    public void tipShowsAToastAndNeedsContent() {
        // Empty content answers "err content". With content the answer is empty and the toast
        // shows the text.
        assertEquals("err content", js(100, ""));
        assertEquals("", js(100, "hi"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmDialogReportsThePressWithItsTag() {
        js(101, "{\"title\":\"t\",\"msg\":\"m\",\"tag\":\"x\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("t", shadowOf(dialog).getTitle().toString());
        assertEquals("m", shadowOf(dialog).getMessage().toString());
        // The press comes back under code 101, with the button's label as tip and the request's
        // tag. idle() runs anything the press posted before the list is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("{\"tip\":\"确定\",\"tag\":\"x\"}", callbacks(101).get(0));

        // plain text is the message; title, tag and buttons keep their defaults
        js(101, "好玩");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("好玩", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // get(1) because callbacks(101) holds both presses in order.
        assertEquals("{\"tip\":\"取消\",\"tag\":\"tag\"}", callbacks(101).get(1));
    }

    @Test
    public void backAnswersThroughTheCallback() {
        assertEquals("", js(103, ""));
        // The call itself answers empty; the result arrives as a callback instead.
        assertEquals("no game sdk", callbacks(103).get(0));
    }

    @Test
    public void screenLockBrightnessInfoAndOrientation() {
        assertEquals("success", js(104, "3"));
        // Code 104 takes a wake lock, and code 105 releases that same lock, read from the shadow's
        // latest one.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        js(105, "");
        assertFalse(lock.isHeld());

        js(106, "0.5");
        // 0.5 sets the window's brightness to 0.5 and the system setting to 127, which is 0.5 ×
        // 255 = 127.5 cut to an int.
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(127, Settings.System.getInt(activity.getContentResolver(), "screen_brightness", -1));

        // Only the count of comma-separated fields is checked, not their values.
        assertEquals(5, js(107, "").split(",").length);

        js(110, "1");
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and -1 is SCREEN_ORIENTATION_UNSPECIFIED,
        // so an empty argument clears a forced orientation.
        assertEquals(1, activity.getRequestedOrientation());
        js(110, "");
        assertEquals(-1, activity.getRequestedOrientation());
    }

    @Test
    public void clipboardGivesTheTextBack() {
        // An empty clipboard reads back as "", and text with non-ASCII characters comes back
        // unchanged.
        assertEquals("", js(109, ""));
        js(108, "复制 me");
        assertEquals("复制 me", js(109, ""));
    }

    @Test
    public void browserOpensTheUrlAndCanOpenAsksThePackageManager() {
        js(111, "https://example.com/a");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/a"), started.getData());

        // With no activity that handles an https VIEW intent the answer is "false". The registered
        // filter needs CATEGORY_DEFAULT because implicit activity intents are resolved with that
        // category.
        assertEquals("false", js(124, "https://example.com/a"));
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        assertEquals("true", js(124, "https://example.com/a"));
    }

    @Test
    public void vibrateTakesSecondsAndDefaultsToHalfASecond() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        js(113, "1.5");
        // Seconds become milliseconds: "1.5" gives 1.5 × 1000 = 1500, and an empty argument falls
        // back to 500.
        assertEquals(1500, vibrator.getMilliseconds());
        js(113, "");
        assertEquals(500, vibrator.getMilliseconds());
    }
}
