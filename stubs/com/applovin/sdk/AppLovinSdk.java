/*
 * Stand-in for the AppLovin MAX SDK, which is an ad service and is not rebuilt here: it holds
 * only the members this app calls and logs what it does with android.util.Log.
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        Log.i("AppLovinSdk", "mediation provider " + provider);
    }

    /** Initialises at once and tells the listener. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.i("AppLovinSdk", "initialized");
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
