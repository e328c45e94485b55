/*
 * Stand-in for com.google.android.gms.ads.MediaContent of Google Mobile Ads, which can't be had
 * here: the main picture of a native ad, handed from UnifiedNativeAd to MediaView.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
