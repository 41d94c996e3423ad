package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

public class InformationTest extends PlatformTestBase {

    @Test
    public void appInformationComesFromTheManifestAndResources() {
        assertEquals("1", js(1, ""));
        assertEquals("GalvoLix", js(2, ""));
        assertEquals("com.galvolix.sdk", js(3, ""));
        assertEquals("1.0.0", js(4, ""));
        assertEquals("GalvoLix", js(19, "app_name"));
        assertEquals("", js(19, "no_such_string"));
    }

    @Test
    public void diskInfoGivesTotalAndAvailableInMegabytes() {
        // 4096-byte blocks: 2560 blocks are 10 MB, 768 available are 3 MB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2560, 1024, 768);
        assertEquals("10,3", js(16, ""));
    }

    @Test
    public void networkStateMapsTheConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("2", js(6, ""));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("1", js(6, ""));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("0", js(6, ""));
    }
}
