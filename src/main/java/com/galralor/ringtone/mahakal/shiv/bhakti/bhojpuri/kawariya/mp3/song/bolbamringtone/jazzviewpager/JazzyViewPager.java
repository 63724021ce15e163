package com.galralor.ringtone.mahakal.shiv.bhakti.bhojpuri.kawariya.mp3.song.bolbamringtone.jazzviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        CubeOut
    }

    private TransitionEffect mEffect;
    /**
     * The object that the adapter made for each position, so a page's view can be found by
     * position while it scrolls and when it is destroyed.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /**
     * Returns the child that the adapter says holds the object registered for this position, or
     * null when there is none.
     */
    public View findViewFromObject(int position) {
        Object obj = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        if (obj == null || adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }

    /**
     * The page leaving on the left and the page entering from the right turn about their shared
     * edge, like two faces of a cube seen from outside. At offset 0 both stand flat.
     */
    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mEffect == TransitionEffect.CubeOut) {
            View left = findViewFromObject(position);
            View right = findViewFromObject(position + 1);
            if (left != null) {
                left.setPivotX(left.getMeasuredWidth());
                left.setPivotY(left.getMeasuredHeight() * 0.5f);
                left.setRotationY(90.0f * offset);
            }
            if (right != null) {
                right.setPivotX(0);
                right.setPivotY(right.getMeasuredHeight() * 0.5f);
                right.setRotationY(offset == 0 ? 0 : -90.0f * (1 - offset));
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
