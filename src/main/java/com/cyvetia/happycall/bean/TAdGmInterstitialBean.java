package com.cyvetia.happycall.bean;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A loaded Google interstitial with the placement it belongs to.
 */
public class TAdGmInterstitialBean extends AdBean {
    private InterstitialAd interstitialAd;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
