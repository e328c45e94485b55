/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback of Google Mobile Ads,
 * which can't be had here. RewardedAd.loadAd() reports through it.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
