/*
 * Stand-in for com.google.android.gms.ads.formats.MediaView of Google Mobile Ads, which can't be
 * had here: a real View, since layouts hold it. It shows the ad's picture as a plain grey area.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        setBackgroundColor(mediaContent != null ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
