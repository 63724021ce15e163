/*
 * Stand-in for the StartApp SDK, which is an ad service and is not rebuilt here: it holds only
 * the members this app calls and logs what it does with android.util.Log.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
