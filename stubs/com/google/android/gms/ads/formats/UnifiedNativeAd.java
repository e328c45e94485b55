/*
 * Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd of Google Mobile Ads, whose ad
 * network can't be had here. A stand-in native ad is a test ad of its ad unit: the headline names
 * the unit, the button says "Open", the picture is a plain MediaContent, and it has no body and no
 * icon. Once UnifiedNativeAdView.setNativeAd() has registered it, a tap on one of its asset views
 * reports onAdClicked to the AdListener of the AdLoader that loaded it, until destroy().
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class UnifiedNativeAd {
    private final String mAdUnitId;
    private final MediaContent mMediaContent = new MediaContent() {
    };
    private AdListener mAdListener;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        mAdUnitId = adUnitId;
        mAdListener = adListener;
    }

    public String getHeadline() {
        return "Test ad " + mAdUnitId;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mMediaContent;
    }

    public void destroy() {
        mAdListener = null;
    }

    void performClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
