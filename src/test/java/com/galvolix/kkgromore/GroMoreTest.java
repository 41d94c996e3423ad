/*
 * Checks the module's ad codes end to end through the platform. A reward ad and a full-screen ad
 * are each loaded, refused a second load, played with their callback sequence and cleared. After
 * clearing, playing reports that nothing is loaded.
 */
package com.galvolix.kkgromore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.galvolix.sdk.PlatformTestBase;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class GroMoreTest extends PlatformTestBase {

    @Test
    public void permissionAndInit() {
        // Code 1100 answers success and requests READ_PHONE_STATE. Code 1101 answers false until
        // its "inited" callback has arrived, then true.
        assertEquals("success", js(1100, ""));
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("false", js(1101, ""));
        assertEquals(Arrays.asList("inited"), callbacks(1101));
        assertEquals("true", js(1101, ""));
    }

    @Test
    public void rewardAdLoadsPlaysWithItsRewardAndClears() throws Exception {
        // Empty data and JSON without a code are refused before any load, and playing with nothing
        // loaded is refused too.
        assertEquals("empty data", js(1102, ""));
        assertEquals("emtpy code", js(1102, "{\"name\":\"coin\"}"));
        assertEquals("video is not loaded", js(1103, ""));
        assertEquals("success", js(1102, "{\"code\":\"u1\",\"name\":\"coin\",\"count\":3,\"custom\":{\"k\":\"v\"}}"));
        assertEquals(Arrays.asList("loaded", "cached"), callbacks(1102));
        // While one reward ad is loaded, a second load is refused, here with plain text as the
        // data.
        assertEquals("reward is loaded", js(1102, "u2"));

        assertEquals("success", js(1103, ""));
        assertEquals(4, callbacks(1103).size());
        assertEquals(Arrays.asList("show", "complete"), callbacks(1103).subList(0, 2));
        // The third callback is a JSON record carrying the reward name, the count and the custom
        // object's keys flattened into it.
        JSONObject verify = new JSONObject(callbacks(1103).get(2));
        assertEquals("coin", verify.getString("reward_name"));
        assertEquals(3, verify.getInt("count"));
        assertEquals("v", verify.getString("k"));
        assertEquals("closed", callbacks(1103).get(3));

        assertEquals("success", js(1104, ""));
        // Clearing twice answers fail the second time, since nothing is left to clear.
        assertEquals("fail", js(1104, ""));
        assertEquals("video is not loaded", js(1103, ""));

        assertEquals("success", js(1102, "{\"code\":\"u3\"}"));
        assertEquals("success", js(1103, ""));
        // With no name given, the reward name defaults to reward. Index 6 is the third callback of
        // the second playback, after the four from the first.
        assertEquals("reward", new JSONObject(callbacks(1103).get(6)).getString("reward_name"));
    }

    @Test
    public void fullScreenAdLoadsPlaysAndClears() throws Exception {
        assertEquals("video is not loaded", js(1106, ""));
        assertEquals("success", js(1105, "f1"));
        assertEquals(Arrays.asList("loaded", "cached"), callbacks(1105));
        assertEquals("fullscreen is loaded", js(1105, "f2"));
        assertEquals("success", js(1106, ""));
        assertEquals("show", callbacks(1106).get(0));
        assertEquals("fullscreen", new JSONObject(callbacks(1106).get(2)).getString("reward_name"));
        assertEquals("closed", callbacks(1106).get(3));
        assertEquals("success", js(1107, ""));
        assertEquals("video is not loaded", js(1106, ""));
    }
}
