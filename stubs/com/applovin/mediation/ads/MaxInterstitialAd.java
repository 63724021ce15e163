/*
 * Stand-in for the AppLovin MAX SDK, which is an ad service and is not rebuilt here: it holds
 * only the members this app calls and logs what it does with android.util.Log.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd implements MaxAd {

    private static final String TAG = "MaxInterstitialAd";
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Loading always succeeds at once. */
    public void loadAd() {
        ready = true;
        Log.i(TAG, "loaded " + adUnitId);
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad is displayed and hidden again at once; it is then used up. */
    public void showAd() {
        if (ready) {
            ready = false;
            Log.i(TAG, "shown " + adUnitId);
            if (listener != null) {
                listener.onAdDisplayed(this);
                listener.onAdHidden(this);
            }
        } else {
            Log.i(TAG, "not ready " + adUnitId);
            if (listener != null) {
                listener.onAdDisplayFailed(this, new MaxError() {
                });
            }
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
        Log.i(TAG, "destroyed " + adUnitId);
    }
}
