/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAdOptions of Google Mobile Ads, which
 * can't be had here. The stand-in native ads carry no video, so the options hold nothing.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
