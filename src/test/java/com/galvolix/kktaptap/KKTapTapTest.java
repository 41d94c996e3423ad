/*
 * Exercises the module's codes through the platform against TapLoginHelper and AntiAddictionKit,
 * whose current user is set through static calls. The @After hook clears both so that no test sees
 * another test's user.
 */
package com.galvolix.kktaptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvolix.sdk.PlatformTestBase;
import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class KKTapTapTest extends PlatformTestBase {

    @After
    public void signOut() {
        TapLoginHelper.setCurrentUser(null, null);
        AntiAddictionKit.setCurrentUser(-1, 0);
    }

    @Test
    public void initLoginAndLogoutWithNobodySignedIn() {
        // With nobody signed in, 800 answers an empty string and calls back success, 801 calls
        // back code 1, and 802 answers empty with no callback.
        assertEquals("", js(800, ""));
        assertEquals(Arrays.asList("success"), callbacks(800));
        js(801, "");
        assertEquals(Arrays.asList("{\"code\":1}"), callbacks(801));
        assertEquals("", js(802, ""));
        assertTrue(callbacks(802).isEmpty());
    }

    @Test
    public void loginReusesASignedInUser() throws Exception {
        TapLoginHelper.setCurrentUser(new AccessToken("k", "t"), new Profile("o1", "u1", "nick", "a.png"));
        js(801, "");
        JSONObject json = new JSONObject(callbacks(801).get(0));
        assertEquals(0, json.getInt("code"));
        assertEquals("o1", json.getString("uid"));
        assertEquals("nick", json.getString("nick"));
        // jsonstr is itself a JSON string, and its access_token is the token's second argument.
        assertEquals("t", new JSONObject(json.getString("jsonstr")).getString("access_token"));

        // 802 signs the user out, so the next 801 is cancelled
        js(802, "");
        js(801, "");
        assertEquals(1, new JSONObject(callbacks(801).get(1)).getInt("code"));
    }

    @Test
    public void antiAddictionStateFollowsTheAge() throws Exception {
        js(807, "");
        // Without a user set by the test the answer is code 1. Once an age is set, the answer
        // carries it along with the second setCurrentUser value as err.
        assertEquals(1, new JSONObject(callbacks(807).get(0)).getInt("code"));
        AntiAddictionKit.setCurrentUser(18, 3600);
        js(807, "");
        JSONObject known = new JSONObject(callbacks(807).get(1));
        assertEquals(0, known.getInt("code"));
        assertEquals(3600, known.getInt("err"));
        assertEquals(18, known.getInt("age"));
    }

    @Test
    public void reviewUpdateAndTopicPagesOpen() {
        // Codes 810, 811 and 812 each start one ACTION_VIEW intent, and its data string is
        // checked.
        js(810, "");
        assertEquals("https://www.taptap.cn/app/YOUR_TAPTAP_APP_ID/review", nextView());
        js(811, "");
        assertEquals("https://www.taptap.cn/app/YOUR_TAPTAP_APP_ID", nextView());
        js(812, "");
        assertEquals("taptap://taptap.com/app?tab_name=topic&app_id=YOUR_TAPTAP_APP_ID", nextView());
    }

    String nextView() {
        // getNextStartedActivity removes the intent it returns, so successive calls see each
        // started view in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }
}
