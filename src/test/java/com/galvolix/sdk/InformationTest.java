/*
 * Checks the device and app facts that KKPlatform.jsCall hands back as strings. Each test sets
 * Robolectric's shadows (storage stats, the Wi-Fi connection, the active network) and then
 * compares the answer. The app facts come from the manifest and string resources of the example
 * application that PlatformTestBase starts.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

public class InformationTest extends PlatformTestBase {

    @Test
    public void appInformationComesFromTheManifestAndResources() {
        assertEquals("1", js(1, ""));
        assertEquals("GalvoLix", js(2, ""));
        assertEquals("com.galvolix.sdk", js(3, ""));
        assertEquals("1.0.0", js(4, ""));
        assertEquals("GalvoLix", js(19, "app_name"));
        // A string resource name that does not exist answers with an empty string rather than
        // failing.
        assertEquals("", js(19, "no_such_string"));
    }

    @Test
    public void diskInfoGivesTotalAndAvailableInMegabytes() {
        // 4096-byte blocks: 2560 blocks are 10 MB, 768 available are 3 MB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2560, 1024, 768);
        // The 1024 free blocks (4 MB) are not what comes back, so the second figure counts
        // available blocks, not free ones.
        assertEquals("10,3", js(16, ""));
    }

    @Test
    public void totalMemoryIsMemTotalInMegabytes() throws Exception {
        // The expected value is read from the host's /proc/meminfo, whose first line is "MemTotal:
        // N kB". For example, 16318412 kB gives 16318412 / 1024 = 15935 in integer division.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String kb = reader.readLine().split(":")[1].trim().split(" ")[0];
            assertEquals(String.valueOf(Long.parseLong(kb) / 1024), js(12, ""));
        }
    }

    @Test
    public void wifiInfoFollowsTheCurrentConnection() {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Two SSIDs in turn show that the answer is read again on each call and not kept from the
        // first one.
        for (String ssid : new String[] {"home", "office"}) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(ssid);
            shadowOf(wifi).setConnectionInfo(info);
            // The SSID comes last, after a comma and in double quotes. The answer is also the
            // assertion message, so a failure shows what came back.
            assertTrue(js(13, ""), js(13, "").endsWith(",\"" + ssid + "\""));
        }
    }

    @Test
    public void networkStateMapsTheConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi maps to "2", mobile to "1", and no active network (null) to "0".
        assertEquals("2", js(6, ""));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("1", js(6, ""));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("0", js(6, ""));
    }
}
