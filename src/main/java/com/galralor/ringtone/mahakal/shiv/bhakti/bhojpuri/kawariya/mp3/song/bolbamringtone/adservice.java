/*
 * Wraps three interstitial ad networks (AppLovin, Unity Ads and StartApp) behind one object. The
 * one-argument constructor only initializes the SDKs, while the two-argument constructor prepares
 * ads for one screen and creates a loader dialog. load_And_Show_Ads picks a network by position
 * (6, 9 or 12), shows the loader and pauses any playing MediaPlayer, then one second later calls
 * the matching show method, which dismisses the loader. AppLovin falls back to StartApp when its
 * ad is not ready. The back-press path shows a StartApp ad and then an exit confirmation dialog.
 */
package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.TimeUnit;

public class adservice
{

    /**
     * Created only when the two-argument constructor is given which_Ad 1; otherwise it stays null.
     */
    private MaxInterstitialAd applovin_interstitialAd ;
    private String unity_Interstitial;
    private StartAppAd startApp_Interstitial;
    /**
     * Counts consecutive AppLovin load failures to size the retry delay; it is reset to 0 when an
     * ad loads.
     */
    private int retryAttempt;
    private Activity myActivity;
    /**
     * Progress dialog shown while an ad is about to appear. Only the two-argument constructor
     * creates it, so closeloader and ActiveProgressDialog check it for null.
     */
    clsadloader adloader;

    /**
     * Initialization-only constructor: it sets up the SDKs and leaves every field at its default.
     */
    adservice(final Activity activity){
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        });

        // The false argument turns Unity test mode off.
        UnityAds.initialize(activity, activity.getString(R.string.unity_gameid),false);
        StartAppSDK.init(activity, activity.getString(R.string.startapp_appId), false);
        StartAppAd.disableSplash();
        StartAppSDK.setUserConsent(activity,"pas",System.currentTimeMillis(),false);

    }

    /**
     * which_Ad 1 starts loading both an AppLovin and a StartApp interstitial, 2 loads only
     * StartApp, and any other value loads nothing up front; the Unity placement id and the loader
     * are set in every case.
     */
    adservice(Activity activity, int which_Ad){

        this.myActivity=activity;
        unity_Interstitial = activity.getString(R.string.unity_InterstatatialId);
        startApp_Interstitial = new StartAppAd(this.myActivity);
        adloader=new clsadloader(activity);

        if(which_Ad==1){
            createInterstitialAdAplovin();

            // A StartApp ad that is already loaded is kept instead of requesting another.
            if (!startApp_Interstitial.isReady())
            {
                startApp_Interstitial.loadAd();
            }
        }
        else if (which_Ad==2){
            if (!startApp_Interstitial.isReady())
            {
                startApp_Interstitial.loadAd();
            }
        }

    }


    private void createInterstitialAdAplovin() {

        applovin_interstitialAd = new MaxInterstitialAd(myActivity.getString(R.string.max_interstital),myActivity);
        applovin_interstitialAd.loadAd();
    }

    /**
     * If AppLovin has an ad ready, a listener is attached and the ad is shown; otherwise the
     * StartApp path is used as a fallback.
     */
    public void showAplovinInterstitalAd(){

        closeloader();
        if (applovin_interstitialAd.isReady())
        {
            applovin_interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd maxAd) {
                    // Reset retry attempt
                    retryAttempt = 0;
                }

                @Override
                public void onAdDisplayed(final MaxAd maxAd) {


                }

                @Override
                public void onAdHidden(final MaxAd maxAd) {
                    // Once the ad closes, the next one is requested so that a later call can find
                    // it ready.
                    closeloader();
                    // Interstitial ad is hidden. Pre-load the next ad
                    applovin_interstitialAd.loadAd();

                }

                @Override
                public void onAdClicked(final MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(final String s, final MaxError maxError) {

                    closeloader();
                    // Interstitial ad failed to load
                    // Retry with exponentially higher delays, up to a maximum delay of 64 seconds
                    retryAttempt++;
                    // The delay is 2^min(6, attempts) seconds: the first failure waits 2 s, the
                    // third waits 8 s, and from the sixth failure on it stays at 64 s.
                    long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            applovin_interstitialAd.loadAd();
                        }

                    }, delayMillis );
                }

                @Override
                public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
                    closeloader();
                    // Interstitial ad failed to display.

                }
            });


            applovin_interstitialAd.showAd();
        }
        else
        {
            create_And_Show_StartApp_Ad();
        }
    }

    private void TransferActivity() {
        Intent in = new Intent(myActivity,clsringtone.class);
        myActivity.startActivity(in);
    }

    private void create_And_Show_UnityAds(){

        closeloader();
        UnityAds.show(myActivity,unity_Interstitial);

    }

    /**
     * Same as create_And_Show_StartApp_Ad() except that the loader dialog is left as it is.
     */
    public void ShowStartAppAdBack() {

        if (startApp_Interstitial != null && startApp_Interstitial.isReady())
        {
            startApp_Interstitial.showAd();
        }
        else
        {
            // When no ad is ready, nothing is shown; the load only prepares an ad for a later
            // call.
            startApp_Interstitial.loadAd();
        }
    }

    public void create_And_Show_StartApp_Ad(){

        closeloader();
        if (startApp_Interstitial != null && startApp_Interstitial.isReady())
        {
            startApp_Interstitial.showAd();

        }
        else
        {
            startApp_Interstitial.loadAd();
        }
    }

    /**
     * Every outcome ends in the exit dialog for destActivity: after the ad is closed, when it
     * fails to display, or at once when no ad is ready.
     */
    public void create_And_Show_StartApp_Ad(final Activity destActivity)
    {

        if (startApp_Interstitial != null && startApp_Interstitial.isReady())
        {

            startApp_Interstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad)
                {
                    ShowAlertDialog(destActivity);
                }

                @Override
                public void adDisplayed(Ad ad)
                {

                }

                @Override
                public void adClicked(Ad ad)
                {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                    ShowAlertDialog(destActivity);
                }

            });
        }
        else
        {

            ShowAlertDialog(destActivity);
        }
    }

    /**
     * Yes finishes the activity passed in.
     */
    public void ShowAlertDialog(final Activity activity)
    {

        // No only dismisses the dialog and leaves the activity running.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setIcon(R.drawable.icon);
        builder.setTitle("EXIT");
        builder.setMessage("Are You Sure Want To Exit ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

                activity.finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        // The dialog is skipped when the activity is already finishing, since there would be no
        // live window to attach it to.
        if(!activity.isFinishing()){builder.show();}
    }

    /**
     * Only positions 6, 9 and 12 trigger an ad (AppLovin, Unity and StartApp respectively); any
     * other position does nothing, so the music keeps playing.
     */
    public void load_And_Show_Ads(final int position, MediaPlayer mp){

        if (position == 6) {


            ActiveProgressDialog(position,mp);
        } else if (position == 9) {


            ActiveProgressDialog(position,mp);
        } else if(position == 12){

            ActiveProgressDialog(position,mp);

        }
    }

    /**
     * Does nothing when the AppLovin ad was never created.
     */
    public void destroyFacebookAds() {

        if (applovin_interstitialAd != null){

            applovin_interstitialAd.destroy();
        }
    }

    /**
     * Shows the loader and pauses playback, then after a fixed 1000 ms delay on the calling thread
     * shows the ad chosen by which; the player is paused here but never resumed.
     */
    protected void ActiveProgressDialog(final int which, MediaPlayer mp) {

        if(adloader!=null){adloader.show();}

        try {
            if (mp !=null && mp.isPlaying()) {

                mp.pause();
            }

        } catch (Exception e) {

            // Errors from a player in a bad state are only logged, so the ad is still scheduled.
            Log.e("Mediaplayer",e.getMessage());
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                if (which == 6) {

                    showAplovinInterstitalAd();

                } else if (which == 9){

                    create_And_Show_UnityAds();

                } else if (which == 12){

                    create_And_Show_StartApp_Ad();

                }
            }

        }, 1000);

    }

    /**
     * Called by each show method that ActiveProgressDialog can reach and by the AppLovin
     * callbacks, so the loader is dismissed whichever network is used.
     */
    private void closeloader(){

        if(adloader!=null){adloader.dismiss();}
    }


}
