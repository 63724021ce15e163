/*
 * Stand-in for the StartApp SDK, which is an ad service and is not rebuilt here: it holds only
 * the members this app calls and logs what it does with android.util.Log.
 */
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
