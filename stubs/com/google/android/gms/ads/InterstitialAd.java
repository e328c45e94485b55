/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd of Google Mobile Ads, whose ad network
 * can't be had here. loadAd() fills at once with no network: the result is posted to the main
 * looper, so the listener set by then hears onAdLoaded (or onAdFailedToLoad when no ad unit id was
 * set) after the call returns. show() puts the loaded ad on screen and uses it up: onAdOpened is
 * posted, and DISPLAY_MILLIS later the user closes it (onAdClosed). While it is on screen the user
 * can tap it: getShowing().performClick() reports onAdClicked.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {
    /**
     * How long an ad stays on screen before the user closes it, in main-looper time.
     */
    public static final long DISPLAY_MILLIS = 1000;

    private static InterstitialAd sShowing;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(mAdUnitId);
            if (mLoaded) {
                mAdListener.onAdLoaded();
            } else {
                mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        sShowing = this;
        mHandler.post(() -> mAdListener.onAdOpened());
        mHandler.postDelayed(() -> {
            sShowing = null;
            mAdListener.onAdClosed();
        }, DISPLAY_MILLIS);
    }

    /**
     * The interstitial on screen now, or null.
     */
    public static InterstitialAd getShowing() {
        return sShowing;
    }

    /**
     * The user taps the ad; only an ad on screen can be tapped.
     */
    public void performClick() {
        if (sShowing == this) {
            mAdListener.onAdClicked();
        }
    }
}
