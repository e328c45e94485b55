/*
 * Stand-in for com.facebook.ads.AdError of Facebook Audience Network (see InterstitialAd for why a
 * stand-in): why an ad did not load.
 */
package com.facebook.ads;

public class AdError {
    private final String mErrorMessage;

    public AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
