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
     * On API 23 and later, the active network must report internet capability and also be
     * validated. Before that, being connected is enough.
     */
    public static boolean isInternetAvailable(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();

            // activeNetwork is checked before its capabilities are read. A network with no
            // capabilities object would still throw here.
            return activeNetwork != null &&
                    connectivityManager.getNetworkCapabilities(activeNetwork).hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    connectivityManager.getNetworkCapabilities(activeNetwork).hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        else
        {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            return  activeNetworkInfo != null && activeNetworkInfo.isConnected();

        }


    }


}
