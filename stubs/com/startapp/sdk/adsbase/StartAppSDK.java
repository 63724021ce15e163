/*
 * Stand-in for the StartApp SDK, which is an ad service and is not rebuilt here: it holds only
 * the members this app calls and logs what it does with android.util.Log.
 */
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

    private static final String TAG = "StartAppSDK";

    public static void init(Activity activity, String appId, boolean returnAds) {
        Log.i(TAG, "initialized " + appId);
    }

    public static void setUserConsent(Activity activity, String consentType, long timestamp, boolean enabled) {
        Log.i(TAG, "consent " + consentType + " " + enabled + " at " + timestamp);
    }
}
