/*
 * Stand-in for com.facebook.ads.Ad of Facebook Audience Network (see InterstitialAd for why a
 * stand-in): the ad an AdListener event is about.
 */
package com.facebook.ads;

public interface Ad {
}
