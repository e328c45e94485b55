/*
 * Stand-in for com.google.android.gms.ads.AdLoader of Google Mobile Ads, whose ad network can't be
 * had here. loadAd() fills at once with no network: posted to the main looper, the app's
 * OnUnifiedNativeAdLoadedListener gets a new UnifiedNativeAd, or its AdListener hears
 * onAdFailedToLoad when no ad unit id was given. Clicks on the ad's views reach the AdListener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mBuilder.mAdUnitId)) {
                mBuilder.mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else if (mBuilder.mLoadedListener != null) {
                mBuilder.mLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(mBuilder.mAdUnitId, mBuilder.mAdListener));
            }
        });
    }

    public static class Builder {
        private final String mAdUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mLoadedListener;
        private AdListener mAdListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mLoadedListener = listener;
            return this;
        }

        /**
         * The stand-in native ads carry no video, so the options change nothing.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
