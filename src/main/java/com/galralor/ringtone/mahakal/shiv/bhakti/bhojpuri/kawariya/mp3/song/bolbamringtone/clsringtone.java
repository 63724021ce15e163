/*
 * Plays a fixed list of raw audio clips bundled in the app, one per page of a full-screen pager,
 * and lets the user save the current clip to external storage as the device ringtone, alarm or
 * notification sound. The pager, the previous and next buttons and the clip-completion callback
 * all move mCurrentItemPosition. The page-change listener then rebuilds the MediaPlayer for that
 * index through startPlayer, which also takes audio focus. A focus listener pauses, ducks or
 * releases the player when other audio takes focus. Saving copies the raw resource to a file,
 * inserts it into MediaStore and sets it as a system default after permission checks, and a count
 * of page changes is handed to adservice along with the player.
 */
package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone.jazzviewpager.JazzyViewPager;
import com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone.jazzviewpager.OutlineContainer;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class clsringtone extends AppCompatActivity {

    boolean isDuck = false;
    boolean isPausedByFocusLoss = false;
    boolean isReleased = false;
    ImageButton btn_previous, btn_play, btn_next, btn_Set_ringtone, btn_share;
    TextView countText, titleText;
    /**
     * Index of the current clip, shared by the pager, the buttons, the completion callback and the
     * three save methods. It indexes list_ringtone and Title in parallel, so it must stay within 0
     * to list_ringtone.size() - 1, which is 0 to 38 here.
     */
    int mCurrentItemPosition = 0;
    /**
     * The one live player for the current clip. It is null after a permanent focus loss and after
     * onDestroy, so code outside startPlayer checks it before use.
     */
    MediaPlayer ringtone_MediaPlayer;
    String BASE_PATH;
    Context mctx;
    /**
     * Five drawable ids. The pager adapter picks one at random for each page, so this size must
     * match the bound passed to nextInt in MainAdapter.
     */
    public ArrayList<Integer> list_wallpaper;
    private JazzyViewPager mJazzy;
    private final static int PERMISSION_REQUEST_CODE = 101;
    /**
     * Raw resource ids in page order, one per pager page. getCount, the next and previous buttons,
     * the completion callback and the save methods all read it.
     */
    private ArrayList<Integer> list_ringtone;
    /**
     * Titles indexed the same way as list_ringtone. The fixed length of 39 must be at least the
     * number of clips added in load_ringtones, or set_Current_Title and the save methods index
     * past the end.
     */
    private String[] Title = new String[39];
    /**
     * A single listener instance is kept so that abandonAudioFocus receives the same object that
     * requestAudioFocus registered, since AudioManager matches the two by listener.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioFocusListener();
    /**
     * True once focus is held; while it is set, startPlayer skips a new focus request. Each loss
     * case in AudioFocusListener clears it, so the next start asks for focus again.
     */
    boolean audioFocusGain = false;
    /**
     * Counts page selections for the ad service; updateCounter cycles it through 1 to 18.
     */
    int pageChangeCounter = 0;
    adservice adservice;
    /**
     * Folder under the external storage root into which the save methods copy clips.
     */
    String Folder_Name = "Galralor_ringtone_2021";
    MaxAdView adView;

    /**
     * Order matters here. setContentView must come before createBannerAd and init_value, which
     * look up views. init_value binds the buttons and fills the lists before the listeners are
     * attached and before the pager adapter, whose getCount reads list_ringtone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_ringtone);
        mctx = this;
        createBannerAd();

        mJazzy = findViewById(R.id.pager);
        init_value();
        btn_previous.setOnClickListener(new btn_previous());
        btn_play.setOnClickListener(new btn_play());
        btn_next.setOnClickListener(new btn_next());
        setupJazziness(JazzyViewPager.TransitionEffect.CubeOut);
        btn_Set_ringtone.setOnClickListener(new btn_set_ringtone());
        btn_share.setOnClickListener(new btnShare());

        // Built after the pager is set up; its methods are called later from updateCounter,
        // onBackPressed and onDestroy.
        adservice = new adservice(clsringtone.this, 1);
    }
    /**
     * Builds a MAX banner from the ad unit string resource, sizes it to full width and the
     * banner_height dimension, adds it to ad_container and then loads it. setContentView must have
     * run first, or ad_container is not found.
     */
    void createBannerAd(){
        adView = new MaxAdView(getString(R.string.max_banner), clsringtone.this);
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height) );
        adView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ViewGroup rootView = findViewById( R.id.ad_container );
        rootView.addView(adView);
        adView.loadAd();
    }

    /**
     * Asks for confirmation before sharing. Only the yes button reaches share_ringtone; cancel
     * just dismisses the dialog.
     */
    class btnShare implements View.OnClickListener {
        public void onClick(View v) {
            new AlertDialog.Builder(clsringtone.this).setTitle(R.string.app_name)
                    .setMessage("Sure want to share  " + getString(R.string.app_name) + "?")
                    .setIcon(R.drawable.icon)
                    .setPositiveButton("yes", new ShareConfirm())
                    .setNegativeButton("Cancel", new ShareCancel())
                    .create()
                    .show();
        }


        class ShareCancel implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        }

        class ShareConfirm implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                share_ringtone();
            }
        }

    }

    /**
     * Installs the transition effect, a fresh MainAdapter, a 30-pixel gap between pages and the
     * SlidePager listener. Both branches apply the same settings; the first looks the pager up
     * again when the field is null.
     */
    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        if (mJazzy == null) {
            mJazzy = findViewById(R.id.pager);
            mJazzy.setTransitionEffect(effect);
            mJazzy.setAdapter(new MainAdapter());
            mJazzy.setPageMargin(30);
            mJazzy.setOnPageChangeListener(new SlidePager());

        } else {
            mJazzy.setTransitionEffect(effect);
            mJazzy.setAdapter(new MainAdapter());
            mJazzy.setPageMargin(30);
            mJazzy.setOnPageChangeListener(new SlidePager());
        }
    }


    /**
     * Steps back one clip and wraps from index 0 to the last one. setCurrentItem then fires
     * SlidePager.onPageSelected, which starts playback for the new index, so this method itself
     * only moves the index and updates the labels. While the index is 0, init_value and
     * startPlayer keep this button disabled.
     */
    class btn_previous implements View.OnClickListener {
        public void onClick(View v) {
            if (mCurrentItemPosition == 0) {
                mCurrentItemPosition = list_ringtone.size() - 1;
            } else {
                mCurrentItemPosition--;
            }
            mJazzy.setCurrentItem(mCurrentItemPosition, true);
            set_Current_Count(mCurrentItemPosition);
            set_Current_Title(mCurrentItemPosition);
        }
    }

    /**
     * Toggles playback. A playing clip is paused and the icon switches to play. Otherwise
     * startPlayer rebuilds the player, so pressing play after a pause starts the clip again from
     * its beginning rather than from where it stopped.
     */
    class btn_play implements View.OnClickListener {
        public void onClick(View v) {
            // Covers the null player left by a permanent focus loss, so isPlaying below has an
            // object to call.
            if (ringtone_MediaPlayer == null) {
                initMediaPlayer();
            }
            if (ringtone_MediaPlayer.isPlaying()) {
                btn_play.setImageResource(R.drawable.play);
                ringtone_MediaPlayer.pause();
            } else {
                startPlayer();
            }
        }
    }

    /**
     * At the last index it pauses and offers to restart from the first clip instead of wrapping.
     * Otherwise it advances by one and lets the page-change listener start the new clip.
     */
    class btn_next implements View.OnClickListener {
        public void onClick(View v) {
            if (mCurrentItemPosition == list_ringtone.size() - 1) {
                // The player is null after a permanent focus loss released it.
                if (ringtone_MediaPlayer != null) {
                    ringtone_MediaPlayer.pause();
                }
                showAlert();
            } else {
                mCurrentItemPosition++;
                mJazzy.setCurrentItem(mCurrentItemPosition, true);
                set_Current_Count(mCurrentItemPosition);
                set_Current_Title(mCurrentItemPosition);
            }
        }
    }

    class btn_set_ringtone implements View.OnClickListener {
        public void onClick(View v) {
            set_ringtone();
        }
    }

    /**
     * Pauses before showing the confirmation dialog, so audio stops while it is open. Choosing No
     * leaves the clip paused. Choosing Yes shows the ad service's back ad and then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {

        if (ringtone_MediaPlayer != null && ringtone_MediaPlayer.isPlaying()) {
            ringtone_MediaPlayer.pause();
        }

        new AlertDialog.Builder(clsringtone.this)
                .setIcon(R.drawable.icon)
                .setTitle("Back")
                .setMessage("Are you sure you want to close this page ?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    adservice.ShowStartAppAdBack();
                    finish();
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Only pauses and keeps the player; onResume then replaces it with a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ringtone_MediaPlayer != null && ringtone_MediaPlayer.isPlaying()) {
            ringtone_MediaPlayer.pause();
        }
    }


    /**
     * Runs on first start as well as on return, so the activity begins playing the clip at
     * mCurrentItemPosition straight away. Because startPlayer recreates the player, a returning
     * user hears the clip from its start.
     */
    public void onResume() {
        super.onResume();
       startPlayer();
    }


    /**
     * Fills the lists, binds the views and prepares a player for clip 0. load_ringtones must run
     * first because set_Current_Count and set_Current_Title read list_ringtone and Title. The
     * previous button starts disabled because the index starts at 0.
     */
    private void init_value() {
        BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + getString(R.string.app_name) + File.separator + "ringtones";

        load_ringtones();

        mCurrentItemPosition = 0;
        btn_Set_ringtone = findViewById(R.id.btn_set_as);
        btn_share = findViewById(R.id.btn_share);
        btn_previous = findViewById(R.id.btn_prev);
        btn_play = findViewById(R.id.btn_play);
        btn_next = findViewById(R.id.btn_next);

        btn_previous.setClickable(false);
        btn_previous.setEnabled(false);

        countText = findViewById(R.id.total_count);
        titleText = findViewById(R.id.title);

        set_Current_Count(mCurrentItemPosition);
        set_Current_Title(mCurrentItemPosition);

        // When focus is granted, the startPlayer call in onResume releases this player and builds
        // a new one before anything plays.
        ringtone_MediaPlayer = MediaPlayer.create(clsringtone.this,
                list_ringtone.get(mCurrentItemPosition));
    }


    /**
     * Shows a 1-based position over the total. For pos 0 with 39 clips the label reads 1/39, and
     * for pos 38 it reads 39/39.
     */
    public void set_Current_Count(int pos) {
        countText.setText((pos + 1) + "/" + list_ringtone.size());
    }

    /**
     * Reads Title directly, so pos must be below Title's length of 39.
     */
    public void set_Current_Title(int pos) {
        titleText.setText(Title[pos]);
    }


    /**
     * Builds three parallel data sets: five wallpaper drawables for page backgrounds, 39 raw clip
     * ids in page order, and 39 titles in the same order. The clip at index i is labelled
     * Title[i], so adding, removing or reordering a clip means editing the clip list, the Title
     * entries and the Title array size together.
     */
    private void load_ringtones() {

        list_wallpaper = new ArrayList<>();
        list_wallpaper.add(R.drawable.first);
        list_wallpaper.add(R.drawable.second);
        list_wallpaper.add(R.drawable.third);
        list_wallpaper.add(R.drawable.four);
        list_wallpaper.add(R.drawable.five);

        list_ringtone = new ArrayList<>();
        list_ringtone.add(R.raw.bhakt);
        list_ringtone.add(R.raw.cooler);
        list_ringtone.add(R.raw.bhagwanshivkimaya);
        list_ringtone.add(R.raw.chilamsedhuanikalrahahai);
        list_ringtone.add(R.raw.bambambolrahakashi);
        list_ringtone.add(R.raw.bhagwanshivkimaya2);
        list_ringtone.add(R.raw.hariyarhariyachuriya);
        list_ringtone.add(R.raw.dhargangajal);
        list_ringtone.add(R.raw.dinbharmaicharchilampiyata);
        list_ringtone.add(R.raw.mahalmairahnichhordeli);
        list_ringtone.add(R.raw.pauwamechhalapadal);
        list_ringtone.add(R.raw.bambholababa);
        list_ringtone.add(R.raw.thirteen);
        list_ringtone.add(R.raw.shivjiipaijalchdhanahai);
        list_ringtone.add(R.raw.meinteredwarbholenath);
        list_ringtone.add(R.raw.baridursekawariya);
        list_ringtone.add(R.raw.belkipatiya);
        list_ringtone.add(R.raw.balamkoiphotonakiche);
        list_ringtone.add(R.raw.kanwarbhajan);
        list_ringtone.add(R.raw.bolekawariyabolbamre);
        list_ringtone.add(R.raw.heyshivashakartoharmahima);
        list_ringtone.add(R.raw.manwahilala);
        list_ringtone.add(R.raw.merabholeshankar);
        list_ringtone.add(R.raw.yebabahamroke);
        list_ringtone.add(R.raw.yeganeshkepappa);
        list_ringtone.add(R.raw.chalsawanmeshivkemanae);
        list_ringtone.add(R.raw.bholejeebulaye);
        list_ringtone.add(R.raw.merabholabhandari);
        list_ringtone.add(R.raw.bholekedhamchalah);
        list_ringtone.add(R.raw.boleyekawariya);
        list_ringtone.add(R.raw.binabhagiyakebholajee);
        list_ringtone.add(R.raw.hansmatkawargirjayega);
        list_ringtone.add(R.raw.devgharniaaraelba);
        list_ringtone.add(R.raw.devgharlelechalah);
        list_ringtone.add(R.raw.kawarsajaleyebhaiya);
        list_ringtone.add(R.raw.kholdekawariyayebaba);
        list_ringtone.add(R.raw.kaisehumshivkojagaye);
        list_ringtone.add(R.raw.shivkijoganbangayi);
        list_ringtone.add(R.raw.kanwarbhajansix);



        // Title indexes line up with list_ringtone entries. Some entries are written as Unicode
        // escapes and others as literal text; Java treats both the same. Entries 2 and 5 are the
        // same text, which does no harm when saving because each file name gets a timestamp.
        Title[0] = "भक्त महाकाल का";
        Title[1] = "कुलर लगादी कैलाश पS";
        Title[2] = "भगवन शिव की माया है";
        Title[3] = "चिलम से धुआ निकल रहा है";
        Title[4] = "बम बम बोल रहा है काशी";
        Title[5] = "भगवन शिव की माया है";
        Title[6] = "\u0939\u0930\u093f\u092f\u0930 \u0939\u0930\u093f\u092f\u0930 \u091a\u0941\u0921\u093f\u092f\u093e";
        Title[7] = "ढारs गंगा जल बेल के पाता";
        Title[8] = "दिन भर में चार चिलम पियता";
        Title[9] = "\u092e\u0939\u0932 \u092e\u0947\u0902 \u0930\u0939\u0932 \u091b\u094b\u095c \u0926\u0947\u0939\u0928\u0940";
        Title[10] = "पउवा मे छला पडल";
        Title[11] = "बम भोला बाबा";
        Title[12] = "मेरा भोला है भंडारी";
        Title[13] = "\u0936\u093f\u0935\u091c\u0940 \u092a\u0930 \u091c\u0932\u0935\u093e \u091a\u095d\u093e\u0928\u093e \u0939\u0948";
        Title[14] = "मैं तेरे द्वार भोलेनाथ";
        Title[15] = "\u092c\u0921\u093c\u0940 \u0926\u0942\u0930 \u0938\u0947 \u092f\u0947 \u0915\u093e\u0902\u0935\u0930\u093f\u092f\u093e";
        Title[16] = "बेल के पतईया";
        Title[17] = "बलम कोई फोटो ना खींचे";
        Title[18] = "कांवरिया भजन";
        Title[19] = "बोले कांवरिया बोल बम रे";
        Title[20] = "हे शिव शंकर तोहार महिमा";
        Title[21] = "मनवा हिले ला";
        Title[22] = "मेरा भोले शंकर";
        Title[23] = "ये बाबा हमरो के";
        Title[24] = "ये गणेश के पप्पा";
        Title[25] = "चल सावन में शिव के मनाए";
        Title[26] = "भोले जी बुलाए";
        Title[27] = "मेरा भोला भंडारी";
        Title[28] = "भोले के धाम चलह";
        Title[29] = "बोले ये कावरिया";
        Title[30] = "बीना भागिया के भोला जी";
        Title[31] = "हंस मत कावर गीर जायगा";
        Title[32] = "देवघर निआरेल बा";
        Title[33] = "देवघर ले ले चलाह";
        Title[34] = "कावर साजा ले तू भइया";
        Title[35] = "\u0916\u094b\u0932 \u0926\u0947 \u0915\u0947\u0935\u0921\u093f\u092f\u093c\u093e \u0924\u0942 \u092c\u093e\u092c\u093e";
        Title[36] = "कैसे हम शिव के जगाई हो ";
        Title[37] = "शिव की जोगन बन गइली";
        Title[38] = "कावर भजन";

    }

    /**
     * Creates a player for the current index without taking focus, adding listeners or starting
     * it. btn_play uses it only to get a non-null player it can query.
     */
    public void initMediaPlayer() {
            ringtone_MediaPlayer = MediaPlayer.create(clsringtone.this,
                    list_ringtone.get(mCurrentItemPosition));
    }


    /**
     * Central play routine, used by onResume, the page listener, btn_play, the restart dialog and
     * the focus-gain case. It does nothing unless focus is already held or newly granted. When it
     * proceeds, it stops and releases any current player, builds a fresh one for
     * mCurrentItemPosition, updates the previous button, attaches the completion handler and
     * starts playback from the beginning.
     */
    public void startPlayer() {

        if (audioFocusGain || requestAudioFocusForMyApp(clsringtone.this)) {

            if (ringtone_MediaPlayer != null) {
                if (ringtone_MediaPlayer.isPlaying()) {
                    ringtone_MediaPlayer.stop();
                }
                // A released MediaPlayer cannot be started again, so a new one is created below.
                // That is why every call restarts the clip at its beginning.
                ringtone_MediaPlayer.reset();
                ringtone_MediaPlayer.release();
                ringtone_MediaPlayer = null;
                isReleased = true;

            }

            ringtone_MediaPlayer = MediaPlayer.create(clsringtone.this,
                    list_ringtone.get(mCurrentItemPosition));

            // Runs each time a clip starts, so the previous button follows every page change:
            // disabled on the first clip and enabled on all others.
            if (mCurrentItemPosition == 0) {
                btn_previous.setClickable(false);
                btn_previous.setEnabled(false);
            } else {
                btn_previous.setClickable(true);
                btn_previous.setEnabled(true);
            }

            // On completion the index advances and setCurrentItem fires onPageSelected, which
            // calls startPlayer again, so clips play back to back through the list. After the last
            // one, index 38, the restart dialog is shown instead.
            ringtone_MediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    if (mCurrentItemPosition == list_ringtone.size() - 1) {
                        showAlert();
                    } else {
                        mCurrentItemPosition++;
                        mJazzy.setCurrentItem(mCurrentItemPosition, true);
                        set_Current_Count(mCurrentItemPosition);
                        set_Current_Title(mCurrentItemPosition);
                    }
                }
            });
            ringtone_MediaPlayer.start();
            btn_play.setImageResource(R.drawable.pause);
            // Recorded so that later calls skip the focus request until a loss callback clears the
            // flag.
            audioFocusGain = true;
        }

    }

    /**
     * Requests permanent focus on the music stream with the shared listener. It returns true only
     * for AUDIOFOCUS_REQUEST_GRANTED; any other result makes startPlayer do nothing.
     */
    private boolean requestAudioFocusForMyApp(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Gives up the focus registered with the same listener instance. It is called after a
     * permanent loss and from onDestroy.
     */
    public void releaseAudioFocusForMyApp(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }


    /**
     * Maps audio focus changes onto the player. isPausedByFocusLoss marks a pause to resume on
     * gain, and isDuck marks a volume lowered for a duck.
     */
    class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // On regaining focus, a released player is rebuilt through startPlayer and a ducked
                // one goes back to full volume. A player paused by a transient loss is restarted
                // where it stopped, without being recreated.
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (ringtone_MediaPlayer == null) {
                        startPlayer();
                    } else if (isDuck) {
                        ringtone_MediaPlayer.setVolume(1f, 1f);
                        isDuck = false;
                    } else if (isPausedByFocusLoss) {
                        ringtone_MediaPlayer.start();
                        btn_play.setImageResource(R.drawable.pause);
                        isReleased = false;
                        isPausedByFocusLoss = false;

                    }
                    // Gain marks focus as held whichever branch above ran.
                    audioFocusGain = true;
                    break;

                // A permanent loss frees the player entirely and leaves the field null. The next
                // play press or page change rebuilds it through startPlayer after a fresh focus
                // request.
                case AudioManager.AUDIOFOCUS_LOSS:

                    try {
                        if (ringtone_MediaPlayer != null) {

                            if (ringtone_MediaPlayer.isPlaying()) {
                                ringtone_MediaPlayer.stop();
                                btn_play.setImageResource(R.drawable.play);
                            }

                            ringtone_MediaPlayer.reset();
                            ringtone_MediaPlayer.release();
                            ringtone_MediaPlayer = null;
                            isReleased = true;
                        }
                    } catch (Exception ignored) {
                    }
                    // Runs even when the player calls above threw, because the catch around them
                    // is empty.
                    releaseAudioFocusForMyApp(clsringtone.this);
                    audioFocusGain = false;
                    break;

                // Transient loss only pauses. isPausedByFocusLoss is set so the gain case knows to
                // resume.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                    try {
                        if (ringtone_MediaPlayer != null && ringtone_MediaPlayer.isPlaying()) {
                            ringtone_MediaPlayer.pause();
                            btn_play.setImageResource(R.drawable.play);
                            isPausedByFocusLoss = true;
                        }
                    } catch (Exception ignored) {
                    }
                    audioFocusGain = false;
                    break;

                // Ducking drops both channels to a tenth of full volume and keeps playing; the
                // gain case restores full volume when isDuck is set.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                    try {
                        if (ringtone_MediaPlayer != null && ringtone_MediaPlayer.isPlaying()) {
                            ringtone_MediaPlayer.setVolume(0.1f, 0.1f);
                            isDuck = true;
                        }
                    } catch (Exception ignored) {
                    }
                    // Clearing the flag means a play press during the duck makes startPlayer
                    // request focus again rather than assume it is held.
                    audioFocusGain = false;
                    break;
            }
        }
    }

    /**
     * Shown when the end of the list is reached, either from btn_next or from the completion
     * callback. Yes jumps to index 0 and plays; Cancel only resets the play icon and leaves the
     * index on the last clip.
     */
    public void showAlert() {
        new AlertDialog.Builder(clsringtone.this)
                .setTitle("Listen again?")
                .setMessage("Do you want to start from beginning?")
                .setIcon(R.drawable.icon)
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mCurrentItemPosition = 0;
                        // startPlayer runs before setCurrentItem. The page change that follows
                        // fires onPageSelected, which calls startPlayer again and rebuilds the
                        // player for the same index.
                        startPlayer();
                        set_Current_Count(mCurrentItemPosition);
                        set_Current_Title(mCurrentItemPosition);
                        mJazzy.setCurrentItem(mCurrentItemPosition, true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        btn_play.setImageResource(R.drawable.play);
                    }
                })
                .create()
                .show();
    }

    /**
     * Only page selection is handled; the scrolling callbacks are left empty.
     */
    class SlidePager implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * The one place where a page change, whether swiped or set by code, turns into playback.
         * It moves the index, updates the labels, starts the clip and then bumps the ad counter
         * with the new player.
         */
        public void onPageSelected(int position) {
            mCurrentItemPosition = position;
            set_Current_Count(mCurrentItemPosition);
            set_Current_Title(mCurrentItemPosition);
            startPlayer();
            updateCounter(ringtone_MediaPlayer);
        }
    }

    /**
     * Shares a plain-text store link, built from this app's package name, through the system
     * chooser. Any exception is printed and otherwise ignored.
     */
    public void share_ringtone() {
        try {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.app_share));
            shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName());
            safedk_startActivity(this, Intent.createChooser(shareIntent, "Share "
                    + getString(R.string.app_name) + " App via:"));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Handles only request code 101 and checks just the first result. On API 23 and above, a grant
     * saves the ringtone when write-settings access is held and otherwise opens this app's
     * write-settings screen. Below API 23 a grant does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(clsringtone.this)) {
                        SetAsRingtone();
                    } else {
                        System.out.println("Build.VERSION.SDK_INT");
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safedk_startActivity(clsringtone.this, intent);
                    }
                }

            } else {
                System.out.println("Permission Denied, You cannot save Ringtone");
            }
        }
    }


    /**
     * Shows the save dialog and wires its four buttons: ringtone, alarm, notification and cancel.
     * The ringtone and notification paths first handle silent mode or an alarms-only interruption
     * filter, because their save methods set the ringer mode to normal, which the platform allows
     * in those states only with notification policy access. Each path then needs write-settings
     * access and both storage permissions through Dexter before the save method runs.
     */
    private void set_ringtone() {
        final ViewGroup contentRoot = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_setting, contentRoot, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // alertDialog.show must come before these lookups, because the dialog's views exist only
        // once it has been shown.
        Button button = alertDialog.findViewById(R.id.btn_ringtone);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Operator precedence groups this as (API 23+ and silent ringer) or (API 23+ and
                // alarms-only filter), so below API 23 both halves are false.
                if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                        || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS)) {
                    // Without policy access, the user is sent to the access settings screen and
                    // nothing is saved on this press. Pressing again after granting continues into
                    // the branches below.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !mNotificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        safedk_startActivity(clsringtone.this, intent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(clsringtone.this)) {
                            // Dexter asks for both storage permissions. SetAsRingtone runs only
                            // when all of them are granted, and a permanent denial sends the user
                            // to app settings through SettingDialog. onSameThread delivers these
                            // callbacks on the calling thread, here the main thread.
                            Dexter.withContext(clsringtone.this)
                                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                SetAsRingtone();
                                            }
                                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                                SettingDialog.showSettingDialog(clsringtone.this);
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            // The request simply continues without showing a
                                            // rationale first.
                                            permissionToken.continuePermissionRequest();

                                        }
                                    })
                                    .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                                    .onSameThread()
                                    .check();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Write-settings access is a separate special grant that Dexter cannot
                            // request. This opens the per-app screen for it, and the user must
                            // press the button again afterwards.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            safedk_startActivity(clsringtone.this, intent);
                        }
                    } else {
                        SetAsRingtone();
                    }

                } else if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT
                        && (mNotificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALARMS)) {
                    // Reached on API 23+ when the ringer is not silent and the filter is not
                    // alarms-only. Here no policy access is needed, only write-settings access and
                    // the storage permissions.
                    if (Settings.System.canWrite(clsringtone.this)) {
                        Dexter.withContext(clsringtone.this)
                                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                            SetAsRingtone();
                                        }
                                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                            SettingDialog.showSettingDialog(clsringtone.this);
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                        permissionToken.continuePermissionRequest();

                                    }
                                })
                                .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                                .onSameThread()
                                .check();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safedk_startActivity(clsringtone.this, intent);
                    }
                } else {
                    // Reached only below API 23, where neither runtime permissions nor
                    // write-settings access apply, so the save runs at once.
                    SetAsRingtone();
                }
            }
        });

        // The alarm path skips the ringer checks because setAlarm does not change the ringer mode.
        // On API 23+ it needs only write-settings access and the storage permissions, and below
        // that it runs directly.
        Button btn_alarm = alertDialog.findViewById(R.id.btn_alarm);
        btn_alarm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(clsringtone.this)) {
                        Dexter.withContext(clsringtone.this)
                                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                            setAlarm();
                                        }
                                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                            SettingDialog.showSettingDialog(clsringtone.this);
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                        permissionToken.continuePermissionRequest();

                                    }
                                })
                                .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                                .onSameThread()
                                .check();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safedk_startActivity(clsringtone.this, intent);
                    }

                } else {
                    setAlarm();
                }
            }
        });

        // Follows the ringtone button but ends in setNotification. One difference: in the silent
        // or alarms-only case with policy access held, missing write-settings access always leads
        // to the settings screen.
        Button btn_notification = alertDialog.findViewById(R.id.btn_notification);
        btn_notification.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                        || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && mNotificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALARMS)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !mNotificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        safedk_startActivity(clsringtone.this, intent);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.System.canWrite(clsringtone.this)) {
                            Dexter.withContext(clsringtone.this)
                                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                setNotification();
                                            }
                                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                                SettingDialog.showSettingDialog(clsringtone.this);
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();

                                        }
                                    })
                                    .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                                    .onSameThread()
                                    .check();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            safedk_startActivity(clsringtone.this, intent);
                        }
                    }
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT
                        && (mNotificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALARMS)) {

                    if (Settings.System.canWrite(clsringtone.this)) {
                        Dexter.withContext(clsringtone.this)
                                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                            setNotification();
                                        }
                                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                            SettingDialog.showSettingDialog(clsringtone.this);
                                        }
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                        permissionToken.continuePermissionRequest();

                                    }
                                })
                                .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                                .onSameThread()
                                .check();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        safedk_startActivity(clsringtone.this, intent);
                    }
                } else {
                    // As with the ringtone button, only API levels below 23 reach this branch.
                    setNotification();
                }
            }
        });

        // Only this button dismisses the dialog; the other three leave it open after starting
        // their work.
        Button btn_cancel = alertDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

    }


    /**
     * Increments first, then hands the count and the current player to the ad service, then wraps.
     * The 18th page change passes 18 and resets the count to 0, so the 19th passes 1.
     */
    private void updateCounter(MediaPlayer mediaPlayer) {
        pageChangeCounter++;

        adservice.load_And_Show_Ads(pageChangeCounter, mediaPlayer);

        if (pageChangeCounter == 18) {
            pageChangeCounter = 0;
        }
    }


    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adservice != null) {
            adservice.destroyFacebookAds();
        }
        if ( adView != null )
        {
            adView.destroy();
        }
        // The player and audio focus are released too, so the focus listener no longer holds the
        // activity.
        if (ringtone_MediaPlayer != null) {
            ringtone_MediaPlayer.release();
            ringtone_MediaPlayer = null;
        }
        releaseAudioFocusForMyApp(clsringtone.this);


    }


    /**
     * Copies the current clip out of the app's raw resources into a timestamped .mp3 under
     * Folder_Name, registers it in MediaStore as a ringtone-only entry and makes it the default
     * phone ringtone. The ringer is forced to normal first so the new tone can be heard.
     */
    private void SetAsRingtone() {
        try {
            String Song_Name = Title[mCurrentItemPosition];
            // The timestamp keeps each save's name unique. A title T saved at 1000 ms becomes
            // T_1000.mp3, so saving the same clip twice yields two files.
            Song_Name = Song_Name + "_" + System.currentTimeMillis();
            final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);


            File file = new File(Environment.getExternalStorageDirectory() + "/" + Folder_Name,
                    Song_Name + ".mp3");
            // mkdirs creates the folder on the first save.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


            // This URI form, with the numeric resource id, lets the ContentResolver open the raw
            // clip as a file descriptor.
            Uri rawUri = Uri.parse("android.resource://" + getPackageName() + "/" + "raw" + "/"
                    + list_ringtone.get(mCurrentItemPosition));
            AssetFileDescriptor assetFileDescriptor;
            try {
                assetFileDescriptor = getContentResolver().openAssetFileDescriptor(rawUri,
                        "r");
            } catch (FileNotFoundException e) {
                assetFileDescriptor = null;


            }
            try {
                // Copies in 1 KB chunks until read returns -1, writing only the i bytes actually
                // read, so the final partial chunk is not padded. A 2500-byte clip takes reads of
                // 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                FileInputStream inputStream = assetFileDescriptor
                        .createInputStream();
                FileOutputStream outputStream = new FileOutputStream(file);
                while (true) {
                    int i = inputStream.read(buffer);
                    if (i == -1)
                        break;
                    outputStream.write(buffer, 0, i);
                }
                outputStream.close();
                inputStream.close();

            } catch (IOException e) {

                // On a copy failure the method returns before touching MediaStore, so no entry is
                // added and no default is set.
                e.printStackTrace();
                Toast.makeText(clsringtone.this, "Feature is not working", Toast.LENGTH_LONG).show();
                return;
            }



            // DATA points MediaStore at the copied file, and SIZE is read after the copy, so it
            // reflects the bytes written. The IS_ flags mark the entry as a ringtone only.
            ContentValues localContentValues = new ContentValues();
            localContentValues.put(MediaStore.MediaColumns.DATA,
                    file.getAbsolutePath());
            localContentValues.put(MediaStore.MediaColumns.TITLE, Song_Name);
            localContentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            localContentValues.put(MediaStore.MediaColumns.SIZE, file.length());
            localContentValues.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            localContentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            localContentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            localContentValues.put(MediaStore.Audio.Media.IS_ALARM, false);
            localContentValues.put(MediaStore.Audio.Media.IS_MUSIC, false);


        try {
                // getContentUriForPath picks the internal or external audio table from the file
                // path. insert returns the new row's URI, which becomes the default ringtone.
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                Uri newUri = getContentResolver().insert(contentUri, localContentValues);
                RingtoneManager.setActualDefaultRingtoneUri(clsringtone.this, RingtoneManager.TYPE_RINGTONE, newUri);
                Toast.makeText(clsringtone.this, "Ringtone Set Successfully !!", Toast.LENGTH_LONG).show();

            } catch (Throwable t) {
            // Any throwable from the insert or from setting the default is reported with this
            // permission message.
            Toast.makeText(clsringtone.this, "You don't have permission", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("SetAsRingtone:", e.getMessage());
        }


    }

    /**
     * Follows the same copy-and-register steps as SetAsRingtone but targets the default alarm. It
     * leaves the ringer mode alone, puts no underscore before the timestamp, and writes the URI
     * both through RingtoneManager and into the ALARM_ALERT system setting.
     */
    private void setAlarm() {

        File folder = new File(Environment.getExternalStorageDirectory(), Folder_Name);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Title and milliseconds are joined directly, so title T saved at 1000 ms gives T1000.mp3.
        String Song_Name = Title[mCurrentItemPosition] + System.currentTimeMillis();

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Folder_Name + "/",
                (Song_Name + ".mp3"));

        Uri rawUri = Uri.parse("android.resource://" + getPackageName() + "/raw/"
                + list_ringtone.get(mCurrentItemPosition));


        AssetFileDescriptor assetFileDescriptor;
        try {
            assetFileDescriptor = getContentResolver().openAssetFileDescriptor(rawUri, "r");
        } catch (FileNotFoundException e) {
            assetFileDescriptor = null;
        }

        try {
            byte[] buffer = new byte[1024];
            FileInputStream inputStream = assetFileDescriptor
                    .createInputStream();
            FileOutputStream outputStream = new FileOutputStream(file);
            // The same 1 KB copy as in SetAsRingtone, written as a for loop: the first read primes
            // i and each pass reads the next chunk.
            for (int i = inputStream.read(buffer); i != -1; i = inputStream
                    .read(buffer))
                outputStream.write(buffer, 0, i);
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            // A failed copy is not registered or set as the alarm.
            Toast.makeText(this, "Feature is not working", Toast.LENGTH_SHORT).show();
            return;
        }

        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.MediaColumns.DATA,
                file.getAbsolutePath());
        localContentValues.put(MediaStore.MediaColumns.TITLE, Song_Name);
        localContentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        localContentValues.put(MediaStore.MediaColumns.SIZE, file.length());
        localContentValues.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
        // Unlike the ringtone entry, this one is flagged as both music and alarm.
        localContentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
        localContentValues.put(MediaStore.Audio.Media.IS_ALARM, true);

        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Any earlier MediaStore row with this exact path is deleted before the insert, so one
        // file does not end up with two rows.
        this.getContentResolver().delete(contentUri,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        Uri newUri = getContentResolver().insert(contentUri, localContentValues);

        // Any failure here, including a null URI from insert, shows a failure message.
        try {
           RingtoneManager.setActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_ALARM, newUri);
            // The system ALARM_ALERT setting is written as well as the RingtoneManager default.
            Settings.System.putString(getContentResolver(),
                    Settings.System.ALARM_ALERT, newUri.toString());


                Toast.makeText(this, "Alarm Set Successfully !!", Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            Toast.makeText(this, "Feature is not working", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Works like SetAsRingtone, but marks the MediaStore entry as a notification sound and sets
     * the default notification URI. The file name has no underscore before the timestamp.
     */
    private void setNotification() {


        String Song_Name = Title[mCurrentItemPosition];
        Song_Name = Song_Name + System.currentTimeMillis();

        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Forcing normal ringer mode is the step that needs notification policy access in silent
        // or alarms-only states; set_ringtone checks for that access before calling here.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);


        File file = new File(Environment.getExternalStorageDirectory() + "/" + Folder_Name,
                Song_Name + ".mp3");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Uri rawUri = Uri.parse("android.resource://" + getPackageName() + "/" + "raw" + "/"
                + list_ringtone.get(mCurrentItemPosition));

        AssetFileDescriptor assetFileDescriptor;
        try {
            assetFileDescriptor = getContentResolver().openAssetFileDescriptor(rawUri, "r");
        } catch (FileNotFoundException e) {

            assetFileDescriptor = null;
        }


        // The same chunked copy; a failure returns before any MediaStore work.
        try {
            byte[] buffer = new byte[1024];
            FileInputStream inputStream = assetFileDescriptor
                    .createInputStream();
            FileOutputStream outputStream = new FileOutputStream(file);
            while (true) {
                int i = inputStream.read(buffer);
                if (i == -1)
                    break;
                outputStream.write(buffer, 0, i);
            }
            outputStream.close();
            inputStream.close();


        } catch (IOException e) {

            e.printStackTrace();
            Toast.makeText(clsringtone.this, "Feature is not working", Toast.LENGTH_LONG).show();
            return;
        }

        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.MediaColumns.DATA,
                file.getAbsolutePath());
        localContentValues.put(MediaStore.MediaColumns.TITLE, Song_Name);
        localContentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        localContentValues.put(MediaStore.MediaColumns.SIZE, file.length());
        localContentValues.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
        localContentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        localContentValues.put(MediaStore.Audio.Media.IS_MUSIC, false);


        // The insert and the default-setting share one catch, so a failure in either shows the
        // generic failure toast.
        try {
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            Uri newUri = getContentResolver().insert(contentUri, localContentValues);
            RingtoneManager.setActualDefaultRingtoneUri(clsringtone.this, RingtoneManager.TYPE_NOTIFICATION, newUri);
            Toast.makeText(clsringtone.this, "Notification Set Successfully !!", Toast.LENGTH_LONG).show();

        } catch (Throwable t) {
            Toast.makeText(clsringtone.this, "Feature is not working", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Supplies one ImageView page per clip. Backgrounds are random and not tied to the clip.
     * instantiateItem stores each view in the pager by position, and destroyItem reads it back
     * from there.
     */
    private class MainAdapter extends PagerAdapter {
        Random rand = new Random();

        public MainAdapter() {
            super();
        }

        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView img = new ImageView(clsringtone.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setBackgroundColor(Color.TRANSPARENT);
            // nextInt(5) yields 0 to 4, matching the five wallpapers, so a page recreated after
            // scrolling away can show a different image.
            img.setImageResource(list_wallpaper.get(rand.nextInt(5)));
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Storing the view by position lets destroyItem look it up later by position alone.
            mJazzy.setObjectForPosition(img, position);

            return img;

        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view stored for this position rather than using the object argument.
            container.removeView(mJazzy.findViewFromObject(position));
        }

        /**
         * One page per clip, so a page index and its clip index are the same number.
         */
        public int getCount() {
            return list_ringtone.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // When the page view is an OutlineContainer, the stored ImageView is its first child,
            // so the object is compared with that child rather than the container.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }

    }


    /**
     * Logs a fixed message and then starts the intent; a null intent returns without starting
     * anything.
     */
    public static void safedk_startActivity(clsringtone activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/galralor/ringtone/mahakal/shiv/bhakti/bhojpuri/kawariya/mp3/song/bolbamringtone/clsringtone;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
