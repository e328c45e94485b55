/*
 * Stand-in for com.google.android.gms.ads.MobileAds of Google Mobile Ads, which can't be had here.
 * The stand-in ads need no set-up, so initialize only takes the call.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
