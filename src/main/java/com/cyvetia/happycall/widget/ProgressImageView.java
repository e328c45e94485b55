/*
 * An image view used as a loading indicator: start shows it and runs its drawable's animation,
 * stop halts the animation and removes the view from layout. Both cast the current drawable to
 * Animatable, so the drawable must implement it.
 */
package com.cyvetia.happycall.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ProgressImageView extends AppCompatImageView {

    public ProgressImageView(Context context) {
        super(context);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The isRunning check keeps repeated calls from restarting an animation already in progress.
     */
    public void start() {
        setVisibility(View.VISIBLE);
        Drawable drawable = getDrawable();
        Animatable animatable = (Animatable) drawable;
        if (!animatable.isRunning()) {
            animatable.start();
        }
    }

    /**
     * Stops the animation before hiding; GONE frees the view's layout space, unlike INVISIBLE.
     */
    public void stop() {
        Drawable drawable = getDrawable();
        Animatable animatable = (Animatable) drawable;
        if (animatable.isRunning()) {
            animatable.stop();
        }
        setVisibility(View.GONE);
    }
}
