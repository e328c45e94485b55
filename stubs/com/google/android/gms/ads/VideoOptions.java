/*
 * Stand-in for com.google.android.gms.ads.VideoOptions of Google Mobile Ads, which can't be had
 * here. The stand-in native ads carry no video, so there is nothing to start muted.
 */
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
