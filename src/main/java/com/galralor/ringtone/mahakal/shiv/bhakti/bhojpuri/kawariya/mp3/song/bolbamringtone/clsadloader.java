package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog that adservice shows before an ad and dismisses after it. It cannot be
 * cancelled by the user.
 */
public class clsadloader extends Dialog {

    public clsadloader(Activity activity) {
        super(activity);
        setCancelable(false);

        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(activity));

        TextView text = new TextView(activity);
        text.setText("Loading Ad...");
        text.setPadding(40, 0, 0, 0);
        layout.addView(text);

        setContentView(layout);
    }
}
