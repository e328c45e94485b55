/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem of Google Mobile Ads, which can't be
 * had here: the reward a rewarded ad grants once watched.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int mAmount;
    private final String mType;

    RewardItem(int amount, String type) {
        mAmount = amount;
        mType = type;
    }

    public int getAmount() {
        return mAmount;
    }

    public String getType() {
        return mType;
    }
}
