/*
 * Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads, which can't be had here.
 * A request carries nothing the stand-in ads use: every one of them is a test ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Error code of a load that had no ad unit id to ask for.
     */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
