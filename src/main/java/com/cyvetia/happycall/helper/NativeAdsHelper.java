/*
 * Used as a chain: with, then bindType, bindData and bindLayout, then build, which starts a single
 * load. Loading needs adStatus 1 and clicks below the daily limit. It then walks the Google or the
 * Facebook source list from mIndex and moves to the next source when one fails. A loaded ad
 * replaces whatever is in the frame, and showUI only toggles visibility. resetAd releases the held
 * ads, rewinds to the first source and loads again. Clicks on either network go through adClick.
 */
package com.cyvetia.happycall.helper;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.AdSourceBean;
import com.cyvetia.happycall.model.bean.AdSourceFbBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.Util;

import java.util.Arrays;
import java.util.List;

/**
 * Native ad of one bottom tab, shown in that tab's ad frame. Google sources by default; bindType
 * "fbAd" takes the Facebook sources instead. A source that fails to load hands over to the next one.
 */
public class NativeAdsHelper {
    private static final String TAG = "NativeAdsHelper";

    private Activity mActivity;
    /**
     * Any value other than "fbAd", null included, selects the Google path.
     */
    private String mType = "googleAd";
    private CommonAdsBean mCommonAdsBean;
    private FrameLayout mContainer;
    /**
     * Shared by both source lists. Only resetAd sets it back to 0.
     */
    private int mIndex;//当前加载的广告源位置
    private UnifiedNativeAd mGoogleAd;
    private NativeAd mFbAd;

    /**
     * Static, so all helper instances share it. Each with call reassigns it.
     */
    private static PreferenceHelperImpl mSpfs;
    /**
     * Read once in with. A limit stored later is not seen until a new helper is made.
     */
    private int mMaxDailyAdmobClicks;

    public static NativeAdsHelper with(Activity activity) {
        NativeAdsHelper helper = new NativeAdsHelper();
        helper.mActivity = activity;
        mSpfs = App.getAppComponent().preferenceHelper();
        helper.mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();
        return helper;
    }

    public NativeAdsHelper bindType(String type) {
        mType = type;
        return this;
    }

    public NativeAdsHelper bindData(CommonAdsBean commonAdsBean) {
        mCommonAdsBean = commonAdsBean;
        return this;
    }

    public NativeAdsHelper bindLayout(int layoutId) {
        // Must be called before build, since the loaders add their views to this frame.
        mContainer = mActivity.findViewById(layoutId);
        return this;
    }

    public NativeAdsHelper build() {
        // Loads once. Further loads come from failure fallbacks or resetAd.
        loadAd();
        return this;
    }

    /**
     * 1 shows the ad frame (its tab is current), anything else hides it.
     */
    public void showUI(int visible) {
        mContainer.setVisibility(1 == visible ? View.VISIBLE : View.GONE);
    }

    public void resetAd() {
        // The old ads are released first, and then the load restarts from the first source.
        destroyAd();
        mIndex = 0;
        loadAd();
    }

    public void destroyAd() {
        // Nulled after destroy so a second destroyAd does not destroy the same ad again.
        if (mGoogleAd != null) {
            mGoogleAd.destroy();
            mGoogleAd = null;
        }
        if (mFbAd != null) {
            mFbAd.destroy();
            mFbAd = null;
        }
    }

    //每日点击次数未超过上限时才加载
    private void loadAd() {
        // For example, with a limit of 3 and 3 stored clicks, 3 <= 3 returns before any network
        // call.
        if (mCommonAdsBean == null || mCommonAdsBean.getAdStatus() != 1
                || mMaxDailyAdmobClicks <= mSpfs.getDailyAdmobClicks()) {
            return;
        }
        if ("fbAd".equals(mType)) {
            loadFacebookAd();
        } else {
            loadGoogleAd();
        }
    }

    private void loadGoogleAd() {
        List<AdSourceBean> adSource = mCommonAdsBean.getAdSource();
        // Once mIndex passes the end, the failure chain stops here.
        if (Util.listIsEmpty(adSource) || mIndex >= adSource.size()) {
            return;
        }
        final AdSourceBean adSourceBean = adSource.get(mIndex);
        // One AdLoader per source with its place ID. The loaded listener handles success, and
        // withAdListener handles failure and clicks.
        AdLoader adLoader = new AdLoader.Builder(mActivity, adSourceBean.getAdPlaceID())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Releases any held Google or Facebook ad before keeping the new one, so
                        // the next destroyAd can release it.
                        destroyAd();
                        mGoogleAd = unifiedNativeAd;
                        // Inflated without a parent. The layout's root must be a
                        // UnifiedNativeAdView or the cast throws.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) mActivity.getLayoutInflater()
                                .inflate(R.layout.ad_native, null);
                        // The asset views are registered and filled before setNativeAd below,
                        // which binds the ad to them.
                        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                        ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                        adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
                        adView.setNativeAd(unifiedNativeAd);
                        mContainer.removeAllViews();
                        mContainer.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // With two sources, one failure moves mIndex from 0 to 1 and retries. A
                        // second failure reaches 2, and the size check ends the chain.
                        LogUtils.d(TAG, "googleAd=第" + mIndex + "个广告，onAdFailedToLoad=" + errorCode);
                        mIndex++;
                        loadGoogleAd();
                    }

                    @Override
                    public void onAdClicked() {
                        // Uses the captured source, so the click is credited to the source that
                        // loaded.
                        adClick(adSourceBean.getAdSourceName(), adSourceBean.getAdFormatType(), adSourceBean.getAdPlaceID());
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookAd() {
        List<AdSourceFbBean> adSourceFb = mCommonAdsBean.getAdSourceFb();
        if (Util.listIsEmpty(adSourceFb) || mIndex >= adSourceFb.size()) {
            return;
        }
        final AdSourceFbBean adSourceFbBean = adSourceFb.get(mIndex);
        final NativeAd nativeAd = new NativeAd(mActivity, adSourceFbBean.getAdPlaceID());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.d(TAG, "facebookAd=第" + mIndex + "个广告，onError" + adError.getErrorMessage());
                mIndex++;
                loadFacebookAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // No parent is given, so the frame's addView supplies default layout params.
                View adView = mActivity.getLayoutInflater().inflate(R.layout.ad_native_fb, null);
                TextView headline = adView.findViewById(R.id.ad_headline);
                TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
                headline.setText(nativeAd.getAdHeadline());
                callToAction.setText(nativeAd.getAdCallToAction());
                // Only the headline and the call to action are registered as clickable.
                nativeAd.registerViewForInteraction(adView, adView.findViewById(R.id.ad_fb_media),
                        Arrays.asList(headline, callToAction));
                mContainer.removeAllViews();
                mContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adClick(adSourceFbBean.getAdSourceName(), adSourceFbBean.getAdFormatType(), adSourceFbBean.getAdPlaceID());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Stored before loading so destroyAd or resetAd can release it while the request is still
        // pending.
        mFbAd = nativeAd;
        nativeAd.loadAd();
    }

    /**
     * Raises the daily counter by one and posts the click on the bus. For example, with 2 stored
     * clicks and a limit of 3, the count becomes 3, and the next loadAd, such as from resetAd,
     * returns early.
     */
    private void adClick(String adSourceName, String adFormatType, String adPlaceID) {
        int dailyAdmobClicks = mSpfs.getDailyAdmobClicks();
        dailyAdmobClicks++;
        mSpfs.setDailyAdmobClicks(dailyAdmobClicks);
        MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
        myInterstitialAd.setAdSourceName(adSourceName);
        myInterstitialAd.setAdFormatType(adFormatType);
        myInterstitialAd.setAdPlaceID(adPlaceID);
        // The placement comes from the bound settings, not from the source.
        myInterstitialAd.setAdPlace(mCommonAdsBean.getAdPlace());
        RxBus.getDefault().post(myInterstitialAd);
    }
}
