/*
 * Tests two static helpers. checkinternet.isInternetAvailable is checked against shadowed network
 * states, and Util.dpToPx at a fixed screen density.
 */
package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone.jazzviewpager.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void internetNeedsActiveValidatedNetworkWithInternet() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The active network is given the internet capability alone, which is not enough.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        assertFalse(checkinternet.isInternetAvailable(app));

        // Adding the validated capability is what makes the check pass.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        assertTrue(checkinternet.isInternetAvailable(app));

        // With no capabilities recorded for the active network, the result is false.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), null);
        assertFalse(checkinternet.isInternetAvailable(app));

        // Also false when no default network is active and there is no active network info.
        shadowOf(manager).setDefaultNetworkActive(false);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(checkinternet.isInternetAvailable(app));
    }

    /**
     * The 420dpi qualifier fixes the density. Expecting 7 shows the fractional pixel is dropped,
     * not rounded up to 8.
     */
    @Test
    @Config(qualifiers = "420dpi")
    public void dpToPxTruncates() {
        // 3 dp at density 2.625 is 7.875 px.
        assertEquals(7, Util.dpToPx(app.getResources(), 3));
    }
}
