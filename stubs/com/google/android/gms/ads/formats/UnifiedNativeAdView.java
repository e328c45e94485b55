/*
 * Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView of Google Mobile Ads, which
 * can't be had here: a real View (a FrameLayout), since layouts hold it. setNativeAd() makes every
 * asset view given to it report a tap as a click on that ad; taps elsewhere are not ad clicks.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In this stub setNativeAd only swaps in a click listener on each asset view already set when it
 * is called, so an asset set afterwards never reports a click; the real view also records the ad's
 * impression.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private MediaView mMediaView;
    private View mHeadlineView;
    private View mBodyView;
    private View mCallToActionView;
    private View mIconView;
    private View mPriceView;
    private View mStarRatingView;
    private View mStoreView;
    private View mAdvertiserView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        View[] assets = {mMediaView, mHeadlineView, mBodyView, mCallToActionView, mIconView,
                mPriceView, mStarRatingView, mStoreView, mAdvertiserView};
        for (View asset : assets) {
            if (asset != null) {
                asset.setOnClickListener(v -> nativeAd.performClick());
            }
        }
    }

    public MediaView getMediaView() {
        return mMediaView;
    }

    public void setMediaView(MediaView mediaView) {
        mMediaView = mediaView;
    }

    public View getHeadlineView() {
        return mHeadlineView;
    }

    public void setHeadlineView(View headlineView) {
        mHeadlineView = headlineView;
    }

    public View getBodyView() {
        return mBodyView;
    }

    public void setBodyView(View bodyView) {
        mBodyView = bodyView;
    }

    public View getCallToActionView() {
        return mCallToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        mCallToActionView = callToActionView;
    }

    public View getIconView() {
        return mIconView;
    }

    public void setIconView(View iconView) {
        mIconView = iconView;
    }

    public void setPriceView(View priceView) {
        mPriceView = priceView;
    }

    public void setStarRatingView(View starRatingView) {
        mStarRatingView = starRatingView;
    }

    public void setStoreView(View storeView) {
        mStoreView = storeView;
    }

    public void setAdvertiserView(View advertiserView) {
        mAdvertiserView = advertiserView;
    }
}
