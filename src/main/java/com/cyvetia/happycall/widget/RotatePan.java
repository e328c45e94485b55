/*
 * onDraw paints the POINTS values as wedges of alternating colour around the centre, with each
 * label turned to lie on its wedge. Nothing is cached, so every redraw paints all eight.
 */
package com.cyvetia.happycall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The prize wheel: 8 sectors of 45 degrees in the wheel's prize order, sector 0 centred at the top
 * when the view is not rotated. LuckPanLayout turns it.
 */
public class RotatePan extends View {
    /**
     * The index is the position that LuckPanLayout.rotate takes. For example, position 4 ends at a
     * rotation of 180 degrees, bringing 100 under the pointer.
     */
    private static final int[] POINTS = {5, 10, 20, 50, 100, 2, 200, 500};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the wheel fits a view that is not square.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        for (int i = 0; i < POINTS.length; i++) {
            mPaint.setColor(i % 2 == 0 ? 0xFFFFC107 : 0xFFFF7043);
            // In canvas angles -90 is the top, so starting 22.5 degrees before it centres sector i
            // at i*45 degrees clockwise from the top. For example, i=2 spans -22.5 to 22.5, which
            // is three o'clock.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90 - 22.5f + i * 45, 45, true, mPaint);
            canvas.save();
            // Turning the canvas by the sector's angle puts the label on its centre line, 65% of
            // the radius out. restore undoes the turn for the next sector.
            canvas.rotate(i * 45, cx, cy);
            mPaint.setColor(0xFF333333);
            canvas.drawText(String.valueOf(POINTS[i]), cx, cy - r * 0.65f, mPaint);
            canvas.restore();
        }
    }
}
