/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAdCallback of Google Mobile Ads, which
 * can't be had here. RewardedAd.show() reports through it.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    /**
     * Error code of a show() on an ad that is not loaded (not yet, or already shown).
     */
    public static final int ERROR_CODE_NOT_READY = 2;

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
