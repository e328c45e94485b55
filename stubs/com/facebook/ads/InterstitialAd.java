/*
 * Stand-in for com.facebook.ads.InterstitialAd of Facebook Audience Network. The served
 * audience-network-sdk 5.6.0 keeps its working code in a DEX file that it loads at run time, which
 * a JVM under Robolectric cannot run: there loadAd() reports nothing at all, neither a load nor an
 * error, so helpers that wait for either would wait for ever. Hence this stand-in, whose ads work
 * like those of the Google stand-in: loadAd() fills at once with no network, posted to the main
 * looper, so the listener set by then hears onAdLoaded (or onError when no placement id was
 * given). show() puts the loaded ad on screen and uses it up: onInterstitialDisplayed and
 * onLoggingImpression are posted, and DISPLAY_MILLIS later the user closes it
 * (onInterstitialDismissed). While it is on screen the user can tap it:
 * getShowing().performClick() reports onAdClicked. destroy() releases it.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    /**
     * How long an ad stays on screen before the user closes it, in main-looper time.
     */
    public static final long DISPLAY_MILLIS = 1000;

    private static InterstitialAd sShowing;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private InterstitialAdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(mPlacementId);
            if (mAdListener == null) {
                return;
            }
            if (mLoaded) {
                mAdListener.onAdLoaded(this);
            } else {
                mAdListener.onError(this, new AdError("No placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        sShowing = this;
        mHandler.post(() -> {
            if (mAdListener != null) {
                mAdListener.onInterstitialDisplayed(this);
                mAdListener.onLoggingImpression(this);
            }
        });
        mHandler.postDelayed(() -> {
            sShowing = null;
            if (mAdListener != null) {
                mAdListener.onInterstitialDismissed(this);
            }
        }, DISPLAY_MILLIS);
        return true;
    }

    /**
     * Releases the ad: it reports to its listener no more and can't be shown.
     */
    public void destroy() {
        mAdListener = null;
        mLoaded = false;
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
        if (sShowing == this && mAdListener != null) {
            mAdListener.onAdClicked(this);
        }
    }
}
