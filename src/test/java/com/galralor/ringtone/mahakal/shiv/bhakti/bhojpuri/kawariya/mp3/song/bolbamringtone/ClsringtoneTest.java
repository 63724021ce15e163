/*
 * Tests clsringtone under Robolectric. The areas covered are playback and the play/pause icon,
 * paging through 39 tracks and the cube swipe, and audio focus. They also cover interstitials
 * shown on page changes, the Set As dialog that writes the ringtone, alarm and notification
 * settings, the permission and settings-screen fallbacks, sharing, back and teardown. setUp gives
 * each test a freshly resumed activity. Helpers idle the main looper after clicks so that posted
 * work and dialogs exist before asserting. Results are read from views, system-service shadows,
 * Settings.System values, started intents and ShadowLog entries.
 */
package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClsringtoneTest {

    /**
     * Kept so tests can drive pause, resume, stop and destroy after setup.
     */
    private ActivityController<clsringtone> controller;
    private clsringtone activity;

    @Before
    public void setUp() {
        // Every data source reports a 1000 ms track with no preparation delay. Setting this before
        // setup means the first track prepares at once, and advancing the looper 1000 ms reaches
        // its end.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(clsringtone.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs what the handler posted, such as a dialog, an ad or a page
     * change.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the resource id the play button's drawable was built from, R.drawable.play or
     * R.drawable.pause, so the icon can be checked without comparing bitmaps.
     */
    private int icon() {
        return shadowOf(((ImageButton) activity.findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the activity's player field directly, so it throws a NullPointerException while that
     * field is null, as it is after a full focus loss.
     */
    private boolean playing() {
        return activity.ringtone_MediaPlayer.isPlaying();
    }

    /**
     * Cast to the androidx AlertDialog so getButton can be used on the activity's prompts.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The listener the activity passed with its latest focus request; calling it stands in for the
     * system reporting a focus change.
     */
    private AudioManager.OnAudioFocusChangeListener focus() {
        return shadowOf(activity.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
    }

    /**
     * Matches on a prefix, unlike an exact count, so text after "loaded" or "shown" does not
     * matter.
     */
    private boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    /**
     * Grants both storage permissions to the application, so Set As goes straight to writing;
     * without this grant a permission activity is started instead.
     */
    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The target button is looked up in the Set As dialog, not in the activity's layout.
     */
    private void setAs(int button) {
        click(R.id.btn_set_as);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns null while the named setting has never been written.
     */
    private static String setting(String name) {
        return Settings.System.getString(RuntimeEnvironment.getApplication().getContentResolver(), name);
    }

    @Test
    public void opensWithBannerPagerCountTitleAndPlaysTrack() {
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof MaxAdView);
        assertEquals(39, activity.<ViewPager>findViewById(R.id.pager).getAdapter().getCount());
        // The counter is 1-based: position 0 shows as 1/39.
        assertEquals("1/39", text(R.id.total_count));
        assertEquals("भक्त महाकाल का", text(R.id.title));
        assertFalse(activity.findViewById(R.id.btn_prev).isEnabled());
        // The pager's first child is the page image, which may be any of five drawables, so any
        // one of them is accepted.
        ImageView page = (ImageView) activity.<ViewGroup>findViewById(R.id.pager).getChildAt(0);
        assertTrue(Arrays.asList(R.drawable.first, R.drawable.second, R.drawable.third, R.drawable.four, R.drawable.five)
                .contains(shadowOf(page.getDrawable()).getCreatedFromResId()));
        // An interstitial is loaded on open, ahead of any page-change ad, and playback starts
        // without a press.
        assertTrue(logged("MaxInterstitialAd", "loaded"));
        assertTrue(playing());
        assertEquals(R.drawable.pause, icon());
    }

    @Test
    public void swipeTurnsPagesAboutTheirSharedEdge() {
        ViewPager pager = activity.findViewById(R.id.pager);
        View first = pager.getChildAt(0);
        pager.beginFakeDrag();
        // Dragging left by half the pager width gives an offset near 0.5, so the leaving page
        // turns about 90 × 0.5 = 45 degrees. The range 30 to 60 allows for drag rounding, and the
        // pivot sits on its right edge.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertTrue(first.getRotationY() > 30 && first.getRotationY() < 60);
        assertEquals(first.getWidth(), first.getPivotX(), 0.01);
    }

    @Test
    public void pauseAndResumeRestartWithoutAskingFocusAgain() {
        controller.pause();
        assertFalse(playing());
        // Any new focus request would now fail, so playing after resume shows that resume did not
        // ask for focus.
        shadowOf(activity.getSystemService(AudioManager.class)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        controller.resume();
        assertTrue(playing());
    }

    @Test
    public void playButtonTogglesPlaybackAndIcon() {
        click(R.id.btn_play);
        assertFalse(playing());
        assertEquals(R.drawable.play, icon());
        click(R.id.btn_play);
        assertTrue(playing());
        assertEquals(R.drawable.pause, icon());
    }

    @Test
    public void nextAndPreviousMoveOnePage() {
        click(R.id.btn_next);
        assertEquals("2/39", text(R.id.total_count));
        assertEquals("कुलर लगादी कैलाश पS", text(R.id.title));
        assertTrue(activity.findViewById(R.id.btn_prev).isEnabled());
        assertTrue(playing());
        click(R.id.btn_prev);
        assertEquals("1/39", text(R.id.total_count));
        assertFalse(activity.findViewById(R.id.btn_prev).isEnabled());
    }

    @Test
    public void nextOnLastTrackAsksToListenAgain() {
        // Position 38 is the last of the 39 pages.
        activity.<ViewPager>findViewById(R.id.pager).setCurrentItem(38);
        assertEquals("39/39", text(R.id.total_count));
        // Next on the last page stops playback and prompts instead of moving.
        click(R.id.btn_next);
        assertFalse(playing());
        assertEquals("Do you want to start from beginning?", message(dialog()));
        // Negative leaves playback stopped and the icon at play.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.drawable.play, icon());

        // After a full loss has cleared the player, positive still returns to page 1 and plays.
        focus().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        click(R.id.btn_next);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1/39", text(R.id.total_count));
        assertTrue(playing());
    }

    @Test
    public void finishedTrackMovesOn() {
        // 1000 ms is the track length set in setUp, so completion fires and moves the pager on by
        // one page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2/39", text(R.id.total_count));
    }

    @Test
    public void pageChangesShowLoaderThenAdsAndWrapAfterEighteen() {
        ViewPager pager = activity.findViewById(R.id.pager);
        // change % 2 alternates 1, 0, 1, … so every call really changes the page. Of the multiples
        // of 3, only 6, 9 and 12 fall in 6..12, while 3, 15 and 18 show no loader.
        for (int change = 1; change <= 18; change++) {
            pager.setCurrentItem(change % 2);
            if (change % 3 == 0 && change >= 6 && change <= 12) {
                // While the loader shows, playback is paused until the ad is displayed.
                assertTrue(activity.adservice.adloader.isShowing());
                assertFalse(playing());
                // Cleared so the "shown" check below sees only this ad's entry.
                ShadowLog.clear();
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
                assertFalse(activity.adservice.adloader.isShowing());
                // The three ad slots use different networks: change 6 shows the Max interstitial,
                // 9 a Unity ad and 12 a StartApp ad.
                String tag = change == 6 ? "MaxInterstitialAd" : change == 9 ? "UnityAds" : "StartAppAd";
                assertTrue(tag, logged(tag, "shown"));
            } else {
                assertFalse(activity.adservice.adloader.isShowing());
            }
        }
        // After the 18th change the counter is back at 0, so the cycle starts again.
        assertEquals(0, activity.pageChangeCounter);

        // With the Max interstitial destroyed, the sixth change of the new cycle does not show it,
        // and the log shows a StartApp ad being loaded.
        activity.adservice.destroyFacebookAds();
        ShadowLog.clear();
        for (int change = 1; change <= 6; change++) {
            pager.setCurrentItem(change % 2);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(logged("MaxInterstitialAd", "shown"));
        assertTrue(logged("StartAppAd", "loaded"));
    }

    @Test
    public void audioFocusChangesDriveThePlayer() {
        AudioManager.OnAudioFocusChangeListener focus = focus();
        // A transient loss pauses playback and switches the icon to play; a later gain resumes.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(playing());
        assertEquals(R.drawable.play, icon());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // A duckable loss keeps playing with the left volume lowered to 0.1.
        assertEquals(0.1f, shadowOf(activity.ringtone_MediaPlayer).getLeftVolume(), 0.001);
        assertTrue(playing());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A full loss leaves the field null, so the following gain must supply a playing player
        // again.
        assertNull(activity.ringtone_MediaPlayer);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(playing());
    }

    @Test
    public void setAsCopiesTrackAndSetsRingtoneAlarmAndNotification() {
        grantStorage();
        setAs(R.id.btn_ringtone);
        assertEquals("Ringtone Set Successfully !!", ShadowToast.getTextOfLatestToast());
        assertTrue(setting(Settings.System.RINGTONE).startsWith("content://media/"));
        // Set As copies the track into its own folder on external storage. The copy is named from
        // the track title plus a suffix and ends in .mp3.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Galralor_ringtone_2021").listFiles();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().startsWith("भक्त महाकाल का_") && copies[0].getName().endsWith(".mp3"));
        assertTrue(copies[0].length() > 0);

        // The alarm and notification buttons write their own Settings.System keys, each as a media
        // content URI.
        setAs(R.id.btn_alarm);
        assertEquals("Alarm Set Successfully !!", ShadowToast.getTextOfLatestToast());
        assertTrue(setting(Settings.System.ALARM_ALERT).startsWith("content://media/"));

        setAs(R.id.btn_notification);
        assertEquals("Notification Set Successfully !!", ShadowToast.getTextOfLatestToast());
        assertTrue(setting(Settings.System.NOTIFICATION_SOUND).startsWith("content://media/"));

        // Cancel closes the Set As dialog without writing anything.
        setAs(R.id.btn_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setAsWithoutWriteSettingsOpensThatScreen() {
        // MODE_ERRORED for WRITE_SETTINGS stops the app from writing system settings. Set As then
        // opens the manage-write-settings screen for this package.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        setAs(R.id.btn_alarm);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }

    @Test
    public void setAsWhileSilencedWithoutPolicyAccessOpensThatScreen() {
        // In silent mode without notification policy access, Set As opens the policy access screen
        // before anything else.
        activity.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(false);
        setAs(R.id.btn_ringtone);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Once policy access is granted, the write-settings check comes next. With it denied, that
        // screen opens and the notification sound stays unset.
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        setAs(R.id.btn_notification);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(setting(Settings.System.NOTIFICATION_SOUND));
    }

    @Test
    public void permanentlyDeniedStorageShowsSettingDialog() {
        // Storage is not granted here, so Set As starts the permission activity of the Dexter
        // library. The test builds that activity from the started intent and reports both
        // permissions denied.
        setAs(R.id.btn_notification);
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Robolectric.buildActivity(DexterActivity.class, dexter).setup().get().onRequestPermissionsResult(42, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        // A denial writes no setting; the settings dialog appears instead.
        assertNull(setting(Settings.System.NOTIFICATION_SOUND));

        // Positive on the settings dialog opens this app's details screen.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void permissionResultSetsRingtoneOnlyForItsCode() {
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // A grant under another request code changes nothing; only code 101 sets the ringtone.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted);
        assertNull(setting(Settings.System.RINGTONE));
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted);
        assertTrue(setting(Settings.System.RINGTONE).startsWith("content://media/"));
    }

    @Test
    public void shareAsksThenSendsStoreLink() {
        // Share first asks for confirmation. Positive sends a plain-text Play Store link for this
        // package through a chooser.
        click(R.id.btn_share);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.btn_share);
        // Negative starts no activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeClosing() {
        // Back pauses playback and asks before closing; negative keeps the activity open.
        activity.onBackPressed();
        assertFalse(playing());
        assertEquals("Are you sure you want to close this page ?", message(dialog()));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Cleared so the "shown" entry below comes from closing.
        ShadowLog.clear();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(logged("StartAppAd", "shown"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyReleasesPlayerFocusInterstitialAndBanner() {
        // Player and listener are taken before teardown so they can be checked afterwards.
        MediaPlayer player = activity.ringtone_MediaPlayer;
        AudioManager.OnAudioFocusChangeListener focus = focus();
        // Destroy takes the player to its END state, abandons the same focus listener, and
        // destroys both the interstitial and the banner.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(focus, shadowOf(activity.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        assertTrue(logged("MaxInterstitialAd", "destroyed"));
        assertTrue(logged("MaxAdView", "banner destroyed"));
    }

    @Test
    public void startActivityHelperDropsNullIntent() {
        // A null intent is dropped without starting anything. A non-null intent is started
        // unchanged and a line is logged under the SafeDK tag.
        clsringtone.safedk_startActivity(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        clsringtone.safedk_startActivity(activity, intent);
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
        assertTrue(logged("SafeDK", "SafeDK-Special"));
    }
}
