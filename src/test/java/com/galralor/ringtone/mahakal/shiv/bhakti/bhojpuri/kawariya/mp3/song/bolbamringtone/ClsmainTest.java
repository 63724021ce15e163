/*
 * Tests clsmain under Robolectric by reading ShadowLog entries, the shadow activity's started
 * intents and the dialogs it shows. They check three things: launching sets the ad SDKs up and
 * preloads one StartApp ad, the ringtone button opens clsringtone, and back shows the preloaded ad
 * once before the exit prompt. Each test gets its own activity from the field initialiser, and
 * Robolectric clears the log between tests, so a count of 1 means one call during that launch.
 */
package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClsmainTest {

    /**
     * setup() runs create, start and resume, so both adservice constructors in onCreate have run
     * before any test body starts.
     */
    private final clsmain activity = Robolectric.buildActivity(clsmain.class).setup().get();

    /**
     * Counts only messages equal to the given text, so a longer message under the same tag does
     * not match.
     */
    private static int count(String tag, String message) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }

    /**
     * Idling the main looper lets the ad display and the dialog that follows it happen before the
     * message is checked.
     */
    private static AlertDialog back(clsmain activity) {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure Want To Exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void setsAdsUpOnceAndOpensRingtoneScreen() {
        // Exactly one of each, although onCreate builds two adservice objects, so the SDK setup
        // did not run twice.
        assertEquals(1, count("AppLovinSdk", "initialized"));
        assertEquals(1, count("StartAppSDK", "initialized startapp-app-id"));
        assertEquals(1, count("StartAppAd", "loaded"));

        activity.findViewById(R.id.btn_ringtones).performClick();
        assertEquals(clsringtone.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsReadyAdThenExitDialog() {
        // The first back press finds the preloaded ad ready and logs "shown" before the prompt
        // appears.
        AlertDialog dialog = back(activity);
        assertEquals(1, count("StartAppAd", "shown"));
        // Negative only dismisses the prompt; the activity keeps running.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The ad was used up: the dialog now follows at once, without one.
        press(back(activity), DialogInterface.BUTTON_POSITIVE);
        // The count is still one after the second press, and positive finishes the activity.
        assertEquals(1, count("StartAppAd", "shown"));
        assertTrue(activity.isFinishing());
    }
}
