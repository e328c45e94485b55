/*
 * Stand-in for com.facebook.ads.AdListener of Facebook Audience Network (see InterstitialAd for
 * why a stand-in): the events every ad reports.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
