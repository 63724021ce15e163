/*
 * Stand-in for the AppLovin MAX SDK, which is an ad service and is not rebuilt here: it holds
 * only the members this app calls and logs what it does with android.util.Log.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

/** The banner: an empty frame that the app lays out and colours itself. */
public class MaxAdView extends FrameLayout {

    private static final String TAG = "MaxAdView";
    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.i(TAG, "banner loaded " + adUnitId);
    }

    public void destroy() {
        Log.i(TAG, "banner destroyed " + adUnitId);
    }
}
