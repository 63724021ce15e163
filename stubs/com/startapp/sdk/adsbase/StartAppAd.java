/*
 * Stand-in for the StartApp SDK, which is an ad service and is not rebuilt here: it holds only
 * the members this app calls and logs what it does with android.util.Log.
 */
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {

    private static final String TAG = "StartAppAd";
    private boolean ready;

    public StartAppAd(Activity activity) {
    }

    public static void disableSplash() {
        Log.i(TAG, "splash disabled");
    }

    public boolean isReady() {
        return ready;
    }

    /** Loading always succeeds at once. */
    public void loadAd() {
        ready = true;
        Log.i(TAG, "loaded");
    }

    public void showAd() {
        showAd(null);
    }

    /** A ready ad is displayed and hidden again at once; it is then used up. */
    public void showAd(AdDisplayListener listener) {
        if (ready) {
            ready = false;
            Log.i(TAG, "shown");
            if (listener != null) {
                listener.adDisplayed(this);
                listener.adHidden(this);
            }
        } else {
            Log.i(TAG, "not displayed: none ready");
            if (listener != null) {
                listener.adNotDisplayed(this);
            }
        }
    }
}
