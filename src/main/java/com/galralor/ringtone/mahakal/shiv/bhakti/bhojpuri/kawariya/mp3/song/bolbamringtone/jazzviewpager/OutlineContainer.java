package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone.jazzviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that may hold one page of a JazzyViewPager. The page's own view is its first child.
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
