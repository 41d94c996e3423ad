/*
 * Gives every test a fresh Robolectric run of RecordingActivity, started with the mode extra, and
 * clears KKPlatform's singleton afterwards. Tests call js() to reach KKPlatform.jsCall. They then
 * read what the platform sent back from the activity's calls list, through callbacks(), or through
 * awaitCallback() for work done on other threads.
 */
package com.galvolix.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvolix.example.ExampleActivity;
import com.galvolix.example.ExampleApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the example game as a game does (its Application, then its Activity created, started and
 * resumed) and records every callback as "CODE MESSAGE".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public abstract class PlatformTestBase {
    /**
     * Kept so that tests can drive later lifecycle steps, such as pause().stop().destroy().
     */
    protected ActivityController<RecordingActivity> controller;
    protected RecordingActivity activity;

    /** The example activity, recording callbacks instead of printing them. */
    public static class RecordingActivity extends ExampleActivity {
        /**
         * The list is synchronized so adds from other threads are safe. Iterating it still needs
         * the list's lock, which callbacks() takes.
         */
        public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void callToCOCOS(int code, String msg) {
            // An empty message leaves "CODE " with a trailing space; the code-only form below adds
            // no space.
            calls.add(code + " " + msg);
        }

        @Override
        public void callToCOCOS(int code, JSONObject json) {
            calls.add(code + " " + json);
        }

        @Override
        public void callToCOCOS(int code) {
            calls.add(String.valueOf(code));
        }
    }

    /**
     * Subclasses can override this to start the activity in another mode. It is read only in
     * startGame.
     */
    protected int mode() {
        return KKPlatform.KK_MODE_GAME;
    }

    @Before
    public void startGame() {
        Intent intent = new Intent().putExtra(ExampleActivity.EXTRA_MODE, mode());
        controller = Robolectric.buildActivity(RecordingActivity.class, intent).create().start().resume();
        activity = controller.get();
    }

    @After
    public void endGame() {
        // the platform is a process-wide singleton: the next test's application builds a new one
        KKPlatform._instance = null;
    }

    /** jsCall as the script side makes it, then the main thread's posted work. */
    protected String js(int code, String data) {
        // jsCall answers at once. The idle() afterwards runs what it posted to the main looper, so
        // callbacks and UI changes are in place when js returns.
        String answer = KKPlatform.jsCall(code, data);
        idle();
        return answer;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages of the callbacks with this code, in order. */
    protected List<String> callbacks(int code) {
        List<String> found = new ArrayList<>();
        synchronized (activity.calls) {
            for (String call : activity.calls) {
                // Matching the exact code or the code plus a space keeps code 10 from picking up
                // "101 x", which does not start with "10 ".
                if (call.equals(String.valueOf(code)) || call.startsWith(code + " ")) {
                    // Drops the code and one space. A code-only entry such as "173" gives "",
                    // because the cut is clipped to its length: min(3, 4) = 3.
                    found.add(call.substring(Math.min(call.length(), String.valueOf(code).length() + 1)));
                }
            }
        }
        return found;
    }

    /** Waits for the first callback with this code that comes from another thread. */
    protected String awaitCallback(int code) throws InterruptedException {
        // Polls every 50 ms up to 200 times, about 10 seconds. It never idles the main looper, so
        // only callbacks that reach the list without that are seen.
        for (int i = 0; i < 200; i++) {
            List<String> found = callbacks(code);
            if (!found.isEmpty()) {
                return found.get(0);
            }
            Thread.sleep(50);
        }
        // fail throws an AssertionError, so the null return is never reached.
        fail("no callback " + code);
        return null;
    }
}
