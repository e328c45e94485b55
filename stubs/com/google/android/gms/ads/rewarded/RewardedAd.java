/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of Google Mobile Ads, whose ad
 * network can't be had here. loadAd() fills with no network after FILL_MILLIS of main-looper time
 * (as a real fill takes a round trip, so what the app starts in the same turn comes first): the
 * callback hears onRewardedAdLoaded (or onRewardedAdFailedToLoad when no ad unit id was given).
 * show() plays the loaded video and uses the ad up: onRewardedAdOpened is posted, and
 * InterstitialAd.DISPLAY_MILLIS later the video has been watched to the end, so the user earns the
 * reward (onUserEarnedReward with REWARD_AMOUNT of REWARD_TYPE) and closes it (onRewardedAdClosed).
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RewardedAd {
    /**
     * What every stand-in ad unit grants: the app asks its own server for the credits and reads
     * neither.
     */
    public static final int REWARD_AMOUNT = 1;
    public static final String REWARD_TYPE = "reward";
    /**
     * How long a load takes, in main-looper time.
     */
    public static final long FILL_MILLIS = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private boolean mLoaded;

    public RewardedAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        mHandler.postDelayed(() -> {
            mLoaded = !TextUtils.isEmpty(mAdUnitId);
            if (mLoaded) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        }, FILL_MILLIS);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!mLoaded) {
            mHandler.post(() -> callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_NOT_READY));
            return;
        }
        mLoaded = false;
        mHandler.post(callback::onRewardedAdOpened);
        mHandler.postDelayed(() -> {
            callback.onUserEarnedReward(new RewardItem(REWARD_AMOUNT, REWARD_TYPE));
            callback.onRewardedAdClosed();
        }, InterstitialAd.DISPLAY_MILLIS);
    }
}
