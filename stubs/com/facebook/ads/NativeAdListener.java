/*
 * Stand-in for com.facebook.ads.NativeAdListener of Facebook Audience Network (see InterstitialAd
 * for why a stand-in).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
