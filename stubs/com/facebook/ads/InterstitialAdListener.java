/*
 * Stand-in for com.facebook.ads.InterstitialAdListener of Facebook Audience Network (see
 * InterstitialAd for why a stand-in).
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
