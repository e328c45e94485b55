package com.cyvetia.happycall.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.cyvetia.happycall.R;

/**
 * Spins the RotatePan of the same screen (R.id.rotatePan) so that the given sector stops under the
 * pointer at the top, then reports the position. A rotate call during a spin is ignored.
 */
public class LuckPanLayout extends RelativeLayout {
    private AnimationEndListener mListener;
    private boolean mIsRotating;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the wheel 5 full turns plus what brings sector position to the top, after a start
     * delay in ms.
     */
    public void rotate(int position, int delayTime) {
        if (mIsRotating) {
            return;
        }
        View pan = getRootView().findViewById(R.id.rotatePan);
        float start = pan.getRotation() % 360;
        float end = 360 * 5 + (360 - position * 45) % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, View.ROTATION, start, end);
        animator.setStartDelay(delayTime);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsRotating = false;
                if (mListener != null) {
                    mListener.endAnimation(position);
                }
            }
        });
        mIsRotating = true;
        animator.start();
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        mListener = listener;
    }

    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
