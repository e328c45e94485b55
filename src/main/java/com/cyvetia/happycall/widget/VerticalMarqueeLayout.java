package com.cyvetia.happycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import java.util.List;

/**
 * Ticker that shows one of its views at a time and slides the next one up every 3 seconds. The
 * cycling stops when the view leaves the window.
 */
public class VerticalMarqueeLayout extends ViewAnimator {
    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, 3000);
        }
    };

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the views and starts cycling them again from the first.
     */
    public void setViewList(List<View> views) {
        removeCallbacks(mFlip);
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        postDelayed(mFlip, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFlip);
    }
}
