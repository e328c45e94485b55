/*
 * Pairs an interstitial ad object from Google Mobile Ads or Facebook Audience Network with strings
 * for its format, placement ID, source name and placement. The two ad fields are independent, so
 * one holder may carry one, both or neither, and nothing here ties adSourceName to whichever ad is
 * non-null. Callers must check each ad for null before loading or showing it.
 */
package com.cyvetia.happycall.model.bean;

public class MyInterstitialAd {
    /**
     * The accessors for the two ad fields are named getGoogleAd and getFbAd, dropping the m prefix
     * the fields use.
     */
    private com.google.android.gms.ads.InterstitialAd mGoogleAd;
    private com.facebook.ads.InterstitialAd mFbAd;
    private String adFormatType;
    private String adPlaceID;
    private String adSourceName;
    private String adPlace;

    public com.facebook.ads.InterstitialAd getFbAd() {
        return mFbAd;
    }

    public void setFbAd(com.facebook.ads.InterstitialAd mFbAd) {
        this.mFbAd = mFbAd;
    }

    public com.google.android.gms.ads.InterstitialAd getGoogleAd() {
        return mGoogleAd;
    }

    public void setGoogleAd(com.google.android.gms.ads.InterstitialAd mGoogleAd) {
        this.mGoogleAd = mGoogleAd;
    }

    public String getAdFormatType() {
        return adFormatType;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public String getAdPlaceID() {
        return adPlaceID;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdPlace() {
        return adPlace;
    }

    public void setAdPlace(String adPlace) {
        this.adPlace = adPlace;
    }

    @Override
    public String toString() {
        // Both ad objects are printed through their own toString, and a missing one prints as
        // null.
        return "MyInterstitialAd{" +
                "mGoogleAd=" + mGoogleAd +
                ", mFbAd=" + mFbAd +
                ", adFormatType='" + adFormatType + '\'' +
                ", adPlaceID='" + adPlaceID + '\'' +
                ", adSourceName='" + adSourceName + '\'' +
                ", adPlace='" + adPlace + '\'' +
                '}';
    }
}
