/*
 * Stand-in for com.facebook.ads.MediaView of Facebook Audience Network (see InterstitialAd for why
 * a stand-in): a real View, since layouts hold it. NativeAd.registerViewForInteraction() shows the
 * ad's picture in it as a plain grey area.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
