package com.cyvetia.happycall.bean;

import com.facebook.ads.InterstitialAd;

/**
 * A loaded Facebook interstitial with the placement it belongs to.
 */
public class TAdFbInterstitialBean extends AdBean {
    private InterstitialAd interstitialAd;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
