/*
 * No-op InterstitialAdListener from the Facebook ads library, so a subclass can override only the
 * callbacks it needs. onNothing is an extra empty hook that none of the callbacks here call.
 */
package com.cyvetia.happycall.contarct;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FbAdListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public void onNothing() {

    }
}
