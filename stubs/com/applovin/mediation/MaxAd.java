/*
 * Stand-in for the AppLovin MAX SDK, which is an ad service and is not rebuilt here: it holds
 * only the members this app calls and logs what it does with android.util.Log.
 */
package com.applovin.mediation;

public interface MaxAd {
}
