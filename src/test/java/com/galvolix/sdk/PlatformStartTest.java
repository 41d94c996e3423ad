/*
 * Checks what starting the game sets up. It covers which module codes answer as loaded, the order
 * of lifecycle callbacks as the activity starts and ends, the script entry's answers, and the JSON
 * form of a permission result.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class PlatformStartTest extends PlatformTestBase {

    @Test
    public void startLoadsBuiltInAndManifestModulesAndSendsLifecycle() {
        assertEquals("true", js(10000, "1"));
        assertEquals("true", js(10000, "519"));
        assertEquals("true", js(10000, "800"));   // kkservice_taptap
        assertEquals("true", js(10000, "1107"));  // kkservice_gromore
        assertEquals("false", js(10000, "803"));  // a code no module here serves
        // A blank code answers "false", while text that is not a number at all ("abc" below)
        // answers "jscalled error".
        assertEquals("false", js(10000, " "));
        // "179 " keeps a trailing space because it came with an empty message; the other two came
        // with no message at all.
        assertEquals(Arrays.asList("179 ", "173", "170"), activity.calls.subList(0, 3));

        controller.pause().stop().destroy();
        List<String> calls = activity.calls;
        // Pause, stop and destroy end the list with these three, in this order.
        assertEquals(Arrays.asList("172", "174", "171"), calls.subList(calls.size() - 3, calls.size()));
    }

    @Test
    public void scriptEntryForwardsInitAndReportsErrors() {
        assertEquals("init", js(0, "hello"));
        assertEquals(Arrays.asList("hello"), callbacks(0));
        assertEquals("jscalled error", js(10000, "abc"));
        // An unknown code answers with an empty string.
        assertEquals("", js(9999, "x"));
    }

    @Test
    public void permissionResultGoesOutAsArrays() throws Exception {
        activity.onRequestPermissionsResult(7, new String[]{"a.P1", "a.P2"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The result reaches the script side as one JSON message under code 186, with the arrays
        // in the order given.
        JSONObject json = new JSONObject(callbacks(186).get(0));
        assertEquals(7, json.getInt("requestCode"));
        assertEquals("a.P2", json.getJSONArray("permissions").getString(1));
        assertEquals(PackageManager.PERMISSION_DENIED, json.getJSONArray("grantResults").getInt(1));
    }
}
