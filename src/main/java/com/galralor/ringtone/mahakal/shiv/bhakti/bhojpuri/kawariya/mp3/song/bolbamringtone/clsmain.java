package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: sets the ad SDKs up, preloads a StartApp ad and opens the ringtone screen.
 */
public class clsmain extends AppCompatActivity {

    adservice adservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The one-argument constructor sets the SDKs up and must run before the preloading one.
        new adservice(this);
        adservice = new adservice(this, 2);

        findViewById(R.id.btn_ringtones).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(clsmain.this, clsringtone.class));
            }
        });
    }

    /**
     * Shows the StartApp ad when one is ready, then asks whether to exit.
     */
    @Override
    public void onBackPressed() {
        adservice.create_And_Show_StartApp_Ad(this);
    }
}
