/*
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads, which can't be had here.
 * The app overrides the events it wants; the stand-in ads report through it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
