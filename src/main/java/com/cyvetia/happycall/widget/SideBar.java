/*
 * Drawing and touch both split the view's height into 27 equal cells, and mChoose links the two. A
 * touch sets the chosen index, invalidate repaints it highlighted, and release resets it.
 */
package com.cyvetia.happycall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index A to Z then #. Touching or sliding reports each new letter once and shows it in
 * the optional text view, which is hidden again on release.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held. Each touch index is compared with it, so the listener hears a
     * letter only on entering a new cell.
     */
    private int mChoose = -1;
    private TextView mTextView;
    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        // Moves the baseline so that the text's middle sits on the cell centre. ascent is
        // negative, so ascent -12 with descent 3 gives an offset of 4.5.
        float offset = -(mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFF328CF1 : 0xFF666666);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextView != null) {
                mTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Scales y to a cell index. With a height of 540 each cell is 20 px, so y 205 gives
            // 10.25, truncated to 10, which is K.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Clamped because a slide can leave the view. A negative y maps to A, and one past the
            // height maps to #.
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            if (index != mChoose) {
                mChoose = index;
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(LETTERS[index]);
                }
                if (mTextView != null) {
                    mTextView.setText(LETTERS[index]);
                    mTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Redraws after every event so the highlight follows the finger and clears on release.
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
