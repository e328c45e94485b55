/*
 * Stand-in for com.facebook.ads.NativeAd of Facebook Audience Network (see InterstitialAd for why a
 * stand-in). loadAd() fills at once with no network, posted to the main looper: the listener hears
 * onMediaDownloaded and onAdLoaded (or onError when no placement id was given). A stand-in native
 * ad is a test ad of its placement: the headline names the placement and the button says "Open".
 * registerViewForInteraction() shows its picture in the MediaView, and from
 * then on a tap on one of the clickable views reports onAdClicked, until destroy().
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private NativeAdListener mAdListener;
    private boolean mLoaded;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(mPlacementId);
            if (mAdListener == null) {
                return;
            }
            if (mLoaded) {
                mAdListener.onMediaDownloaded(this);
                mAdListener.onAdLoaded(this);
            } else {
                mAdListener.onError(this, new AdError("No placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public String getAdHeadline() {
        return "Test ad " + mPlacementId;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        mediaView.setBackgroundColor(Color.LTGRAY);
        for (View clickableView : clickableViews) {
            clickableView.setOnClickListener(v -> {
                if (mAdListener != null) {
                    mAdListener.onAdClicked(this);
                }
            });
        }
    }

    public void destroy() {
        mAdListener = null;
        mLoaded = false;
    }
}
