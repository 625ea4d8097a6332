/*
 * An animated vertical ticker built on ViewFlipper. setViews replaces the child pages and wires
 * each page's click to the one shared listener, passing the page's index. start and stop turn
 * automatic flipping on and off. On each flip the old page slides up out of view while the next
 * page comes up from below. The listener may be set before or after setViews, because each click
 * reads mListener at the moment it happens.
 */
package com.quavifen.qiaoke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical ticker: shows one page at a time and, once started, moves the next page up from
 * below every few seconds.
 */
public class HeadLineView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private OnItemClickListener mListener;

    public HeadLineView(Context context) {
        this(context, null);
    }

    public HeadLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Fractions are of the view's own height: 1f to 0f enters from one full height below, and 0f
     * to -1f leaves to one full height above.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** Replaces the pages. */
    public void setViews(List<View> views) {
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View view = views.get(i);
            // addView throws for a view that already has a parent, so a page still attached
            // elsewhere is detached first.
            if (view.getParent() != null) ((android.view.ViewGroup) view.getParent()).removeView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
    }

    public void start() {
        startFlipping();
    }

    public void stop() {
        stopFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
