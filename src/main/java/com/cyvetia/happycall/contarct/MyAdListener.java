/*
 * Turns the callbacks of both a Google Mobile Ads AdListener and a Facebook InterstitialAdListener
 * into one set of overridable hooks. Clicks go to onAdClicked with the stored AdBean, close or
 * dismiss events go to onAdClosed, and load errors go to onAdFailedLoad. Both inner listeners are
 * built in the constructor and handed out through their getters. Other callbacks, such as load
 * success or impressions, are swallowed.
 */
package com.cyvetia.happycall.contarct;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.cyvetia.happycall.bean.AdBean;

public class MyAdListener {
    private AdListener gmAdListener;
    private InterstitialAdListener fbAdListener;

    public AdBean getAdBean() {
        return adBean;
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }

    private AdBean adBean;

    public AdListener getGmAdListener() {
        return gmAdListener;
    }

    public InterstitialAdListener getFbAdListener() {
        return fbAdListener;
    }

    public MyAdListener() {
        gmAdListener = new AdListener() {
            @Override
            public void onAdClicked() {
                // Reads the adBean field at click time, so a setAdBean made after construction is
                // still seen. The hook gets null if setAdBean was never called.
                MyAdListener.this.onAdClicked(adBean);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The error code i is dropped, so onAdFailedLoad cannot tell one failure from
                // another. The Facebook onError path behaves the same way.
                onAdFailedLoad();
            }

            @Override
            public void onAdClosed() {
                MyAdListener.this.onAdClosed();
            }
        };
        fbAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                onAdFailedLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                MyAdListener.this.onAdClicked(adBean);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    /**
     * These empty methods are the hooks a subclass overrides. Any that is not overridden silently
     * ignores its event.
     */
    public void onAdClicked(AdBean adBean) {
    };

    public void onAdClosed() {
    };

    public void onAdFailedLoad() {
    };

    public void onNothing() {
    };

}
