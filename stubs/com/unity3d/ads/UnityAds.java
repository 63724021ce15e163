/*
 * Stand-in for the Unity Ads SDK, which is an ad service and is not rebuilt here: it holds only
 * the members this app calls and logs what it does with android.util.Log.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

    private static final String TAG = "UnityAds";

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        Log.i(TAG, "initialized " + gameId);
    }

    public static void show(Activity activity, String placementId) {
        Log.i(TAG, "shown " + placementId);
    }
}
