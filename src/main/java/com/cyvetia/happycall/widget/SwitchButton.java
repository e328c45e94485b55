/*
 * Draws an on/off switch as a rounded track with a circular thumb whose place follows mProgress,
 * from 0 (off) to 1 (on). setChecked sets mChecked at once and animates mProgress toward the
 * target over 200 ms, invalidating on each frame so onDraw repaints. performClick toggles through
 * setChecked and then tells the listener. The view is clickable exactly when a listener is set.
 */
package com.cyvetia.happycall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a sliding thumb. A click toggles it and tells the
 * listener; setChecked only moves the thumb. It takes clicks only once it has a listener, so a
 * switch without one (sb_number) leaves touches to its parent row.
 */
public class SwitchButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    /**
     * Thumb position from 0 (left) to 1 (right). It lags mChecked while an animation runs, so
     * drawing reads this and not mChecked.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 x 28 dp, which resolveSize keeps unless the parent's spec is EXACTLY or its
        // AT_MOST limit is smaller; at density 2 that is 96 x 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        // The track color changes when the thumb passes the middle, not when mChecked changes, so
        // the color follows the animation.
        mPaint.setColor(mProgress > 0.5f ? 0xFF328CF1 : 0xFFCCCCCC);
        canvas.drawRoundRect(0, 0, w, h, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The thumb center runs from x = r to x = w - r; with w 96 and h 56 (r 28), progress 0.5
        // gives 28 + 40 * 0.5 = 48. Its radius is 3 px under r, leaving a ring of track around it.
        canvas.drawCircle(r + (w - 2 * r) * mProgress, r, r - 3, mPaint);
    }

    @Override
    public boolean performClick() {
        setChecked(!mChecked);
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
        return super.performClick();
    }

    public void setChecked(boolean checked) {
        // Cancelling stops an older animator from writing mProgress after this one starts; the new
        // one begins at the current mProgress, so reversing midway does not jump.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mChecked = checked;
        mAnimator = ValueAnimator.ofFloat(mProgress, checked ? 1 : 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        // Without a listener the view is not clickable, so a tap on it goes to the parent.
        setClickable(listener != null);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }
}
