package com.cyvetia.happycall.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows a whole number that counts up from the last value shown (or 0) to the new one. Text that
 * is not a number, such as "", is shown as it is. The same value again does not replay the count.
 */
public class NumberRunningTextView extends AppCompatTextView {
    private BigDecimal mLast;
    private ValueAnimator mAnimator;

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        BigDecimal end;
        try {
            end = new BigDecimal(content);
        } catch (NumberFormatException e) {
            mLast = null;
            setText(content);
            return;
        }
        if (mLast != null && mLast.compareTo(end) == 0) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofObject(new BigDecimalEvaluator(), mLast == null ? BigDecimal.ZERO : mLast, end);
        mLast = end;
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation ->
                setText(((BigDecimal) animation.getAnimatedValue()).setScale(0, RoundingMode.DOWN).toPlainString()));
        mAnimator.start();
    }
}
