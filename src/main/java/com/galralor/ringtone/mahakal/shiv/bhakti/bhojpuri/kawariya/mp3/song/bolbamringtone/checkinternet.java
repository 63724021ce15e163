/*
 * Reports whether the device has a usable internet connection, using the network capabilities API
 * on Android M and later and the older NetworkInfo API before that.
 */
package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class checkinternet {

    private static final String TAG = "checkinternet";



    /**
     * On M and later the network must both offer internet and be validated by the system, so a
     * Wi-Fi connection stuck behind a login portal returns false; older versions only check that
     * the active network is connected.
     */
    public static boolean isInternetAvailable(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();

            // activeNetwork is checked before its capabilities are read, and a network that has
            // no capabilities (one that just disconnected) counts as no internet.
            NetworkCapabilities capabilities = activeNetwork != null ? connectivityManager.getNetworkCapabilities(activeNetwork) : null;
            return capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        else
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // A null result means there is no active network.
            return  activeNetworkInfo != null && activeNetworkInfo.isConnected();

        }


    }


}
