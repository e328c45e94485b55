/*
 * Loads and shows an interstitial ad for one named ad placement, trying a Google Mobile Ads unit
 * first and, when that load fails and the Facebook app is installed, a Facebook Audience Network
 * unit. Callers get an instance from with(), pass the placement settings to bindData(), which
 * starts the load at once, and then call build() to attach listeners to the ads already stored in
 * mDatas. Load, close, click and failure callbacks from both SDKs go to shared private handlers.
 * These handlers advance a per-placement rotation index kept in preferences, post events on RxBus,
 * and count daily clicks. Each load compares that click count with a daily maximum before
 * requesting an ad.
 */
package com.cyvetia.happycall.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.AdSourceBean;
import com.cyvetia.happycall.model.bean.AdSourceFbBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.CheckApkExistUtils;
import com.cyvetia.happycall.util.DataUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings("all")
public class InterstitialAdHelper {
    private Activity mActivity;

    private static final String TAG = "InterstitialAdHelper";

    /**
     * Wrappers for every ad this instance has requested, one per load call; build() walks this
     * list to attach listeners.
     */
    private List<MyInterstitialAd> mDatas = new ArrayList<>();   //广告数据

    /**
     * Set by adLoad() when either SDK reports a loaded ad, and read by getLoadStatus().
     */
    private boolean mIsLoadedSuccess = false;               //广告是否加载成功

    private String mAdPlace;                                //广告位置

    private CommonAdsBean mCommonAdsBean;                   //广告信息
    private String mAdPlaceID;
    private String mAdFormatType;
    private String mAdSourceName;

    private InterstitialAd mFacebookAd;                     //Facebook的广告
    private com.google.android.gms.ads.InterstitialAd mGoogleAd;                   //Google的广告

    private int mMaxDailyAdmobClicks;                       //每日广告点击的最大值
    /**
     * Static, so every instance shares it; each with() call assigns it again from the app
     * component before any load can read it.
     */
    private static PreferenceHelperImpl mSpfs;              //SharedPreferences的操作类

    public static InterstitialAdHelper with(Activity activity) {
        InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper();
        interstitialAdHelper.mActivity = activity;
        mSpfs = App.getAppComponent().preferenceHelper();
        // Read once at creation; later changes to the stored maximum are not seen by this
        // instance.
        interstitialAdHelper.mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();
        return interstitialAdHelper;
    }

    public InterstitialAdHelper bindData(CommonAdsBean commonAdsBean) {
        mCommonAdsBean = commonAdsBean;
        // The load starts here, before build() attaches listeners, so build() should follow
        // bindData() directly for the callbacks to reach this helper.
        loadAd();
        return this;
    }

    /**
     * Only ads already in mDatas when this runs get listeners; pos is captured per iteration only
     * for the log text.
     */
    public InterstitialAdHelper build() {
        if (!Util.listIsEmpty(mDatas)) {
            for (int k = 0; k < mDatas.size(); k++) {
                final int pos = k;
                final MyInterstitialAd myInterstitialAd = mDatas.get(k);
                if (myInterstitialAd != null) {
                    final com.google.android.gms.ads.InterstitialAd underlyingAd = myInterstitialAd
                            .getGoogleAd();
                    final InterstitialAd fbAd = myInterstitialAd.getFbAd();

                    if (underlyingAd != null) {
                        underlyingAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                adClose();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                LogUtils.e("错误信息是:" + errorCode);
                                LogUtils.d(TAG, mAdPlace + "第"+pos+"个广告，onAdFailedToLoad=" + errorCode);
                                adLoadFail();
                            }

                            @Override
                            public void onAdLoaded() {
                                LogUtils.d(TAG, mAdPlace + "第"+pos+"个广告，onAdLoaded");
                                adLoad();
                            }

                            @Override
                            public void onAdClicked() {
                                LogUtils.d(TAG, "第"+pos+"个广告，onAdClicked");
                                adClick(myInterstitialAd);
                            }
                        });
                    }

                    if (fbAd != null) {
                        fbAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                adClose();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                adLoadFail();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                adLoad();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                adClick(myInterstitialAd);
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }
                        });
                    }
                }
            }
        }
        return this;
    }

    /**
     * 广告加载
     */
    private void loadAd() {
        // Picks one Google source for the placement, requests it, and stores the wrapper; any
        // failed precondition returns with nothing added to mDatas.
        if (mCommonAdsBean != null) {
            final List<AdSourceBean> adSourceBeen = mCommonAdsBean.getAdSource();
            mAdPlace = mCommonAdsBean.getAdPlace();
            int adStatus = mCommonAdsBean.getAdStatus();
            if (Util.listIsEmpty(adSourceBeen)) {
                return;
            }

            // Only a status of exactly 1 enables loading for the placement.
            if (adStatus != 1) {
                return;
            }

            AdSourceBean adSourceBean = null;
            int index = 0;

            int allAdsResourceSize = adSourceBeen.size();

            //开屏广告
            if ("startAds".equals(mAdPlace)) {
                index = mSpfs.getAdsStartPosition();
                LogUtils.e("开屏 , 提取出来的值是:" + index);
            }
            //通话结束广告
            else if ("closeVoiceQualtityAds".equals(mAdPlace)) {
                index = mSpfs.getAdsEndCallPosition();
            }

            //如果读取到的广告超过了广告的长度的话,将index重新设置为0
            if (index > (allAdsResourceSize - 1)) {
                index = 0;
            }

            LogUtils.e("当前的加载位置是:"+index);

            adSourceBean = adSourceBeen.get(index);

            // Once the daily click count reaches the maximum, nothing loads; e.g. a maximum of 3
            // with 3 recorded clicks returns here.
            if (mMaxDailyAdmobClicks <= mSpfs.getDailyAdmobClicks()) {
                return;
            }

            if (adSourceBean == null) {
                return;
            }

            mAdSourceName = adSourceBean.getAdSourceName();
            mAdPlaceID = adSourceBean.getAdPlaceID();
            mAdFormatType = adSourceBean.getAdFormatType();

            /* 加载广告了  */
            mGoogleAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
            mGoogleAd.setAdUnitId(mAdPlaceID);

            //AdRequest参数
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("BBEA8364C7CB5543C5C0EA496FFD3446")
                    .build();

            //广告加载
            mGoogleAd.loadAd(adRequest);


            /* 把广告保存起来 */
            MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
            myInterstitialAd.setAdFormatType(mAdFormatType);
            myInterstitialAd.setAdPlace(mAdPlace);
            myInterstitialAd.setAdPlaceID(mAdPlaceID);
            myInterstitialAd.setAdSourceName(mAdSourceName);
            myInterstitialAd.setGoogleAd(mGoogleAd);
            mDatas.add(myInterstitialAd);
        }
    }

    /**
     * 广告加载
     */
    private void loadFacebookAd() {
        // Fallback load from the Facebook source list, called from adLoadFail() with the same
        // placement settings and click limit as loadAd().
        if (mCommonAdsBean != null) {
            final List<AdSourceFbBean> adSourceBeen = mCommonAdsBean
                    .getAdSourceFb();
            mAdPlace = mCommonAdsBean.getAdPlace();
            int adStatus = mCommonAdsBean.getAdStatus();
            if (Util.listIsEmpty(adSourceBeen)) {
                return;
            }

            if (adStatus != 1) {
                return;
            }

            AdSourceFbBean adSourceBean = null;
            int index = 0;

            int allAdsResourceSize = adSourceBeen.size();

            //随机读取一个广告
            if (allAdsResourceSize > 0) {
                // Unlike the Google path, the source is chosen at random, not by the stored
                // rotation; with four sources the index is 0 to 3.
                index = new Random().nextInt(allAdsResourceSize);
            }

            adSourceBean = adSourceBeen.get(index);

            if (mMaxDailyAdmobClicks <= mSpfs.getDailyAdmobClicks()) {
                return;
            }

            if (adSourceBean == null) {
                return;
            }

            mAdSourceName = adSourceBean.getAdSourceName();
            mAdPlaceID = adSourceBean.getAdPlaceID();
            mAdFormatType = adSourceBean.getAdFormatType();

            // Replaces any earlier Facebook ad, so showAds() only ever considers the most recent
            // one.
            mFacebookAd = new InterstitialAd(mActivity, mAdPlaceID);
            mFacebookAd.loadAd();

            MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
            myInterstitialAd.setAdFormatType(mAdFormatType);
            myInterstitialAd.setAdPlace(mAdPlace);
            myInterstitialAd.setAdPlaceID(mAdPlaceID);
            myInterstitialAd.setAdSourceName(mAdSourceName);
            myInterstitialAd.setFbAd(mFacebookAd);
            mDatas.add(myInterstitialAd);
        }
    }

    /**
     * True once any load callback has fired; nothing in this class sets it back to false.
     */
    public boolean getLoadStatus() {
        return mIsLoadedSuccess;
    }

    /**
     * 广告显示
     */
    public void showAds() {
        // The Google ad takes priority; the Facebook ad is considered only when the Google ad is
        // missing or not yet loaded.
        if (mGoogleAd != null && mGoogleAd.isLoaded()) {
            mGoogleAd.show();
            LogUtils.d(TAG, "广告类型" + mAdPlace);
        } else {
            if (mFacebookAd != null && mFacebookAd.isAdLoaded()) {
                mFacebookAd.show();
            }
            LogUtils.d(TAG, "广告未加载成功");
        }
    }

    //广告加载成功
    private void adLoad() {
        // Shared success handler for both SDKs; besides setting the flag, it advances the
        // placement's rotation index for the next load.
        LogUtils.d(TAG, mAdPlace + "广告，onAdLoaded");
        LogUtils.e(mAdPlace + "广告，onAdLoaded");
        mIsLoadedSuccess = true;

        if (!TextUtils.isEmpty(mAdPlace)) {
            //开屏广告
            if ("startAds".equals(mAdPlace)) {
                LogUtils.e(mAdPlace + "广告，onAdLoaded");

                // Moves to the next source and wraps at the list length; e.g. with three sources a
                // stored 2 becomes 3, which is at least 3, so 0 is saved.
                int position = mSpfs.getAdsStartPosition();
                position++;

                if (mCommonAdsBean != null) {
                    final List<AdSourceBean> adSourceBeen = mCommonAdsBean.getAdSource();
                    if (!DataUtils.isEmpty(adSourceBeen)) {
                        if (position >= adSourceBeen.size()) {
                            LogUtils.e("数据的长度是:"+adSourceBeen.size());
                            position = 0;
                        }
                    }
                }

                mSpfs.setAdsStartPosition(position);
                // Start ads are shown as soon as they load; the end-call branch below only
                // advances its index and leaves showing to a caller of showAds().
                showAds();
            } else if ("closeVoiceQualtityAds".equals(mAdPlace)) {

                int position = mSpfs.getAdsEndCallPosition();
                position++;

                if (mCommonAdsBean != null) {
                    final List<AdSourceBean> adSourceBeen = mCommonAdsBean.getAdSource();
                    if (!DataUtils.isEmpty(adSourceBeen)) {
                        if (position >= adSourceBeen.size()) {
                            LogUtils.e("数据的长度是:"+adSourceBeen.size());
                            position = 0;
                        }
                    }
                }

                mSpfs.setAdsEndCallPosition(position);
            }
        }
    }


    //广告关闭
    private void adClose() {
        /* 通知应用层 */
        LogUtils.d(TAG, mAdPlace + "广告，onAdClosed");

        // Subscribers tell placements apart by the posted value: 5 for the start ad, 6 for the
        // end-call ad, and a string for the extra-credits ad; other placements post nothing.
        if (!TextUtils.isEmpty(mAdPlace)) {
            //开屏广告
            if ("startAds".equals(mAdPlace)) {
                RxBus.getDefault().post(5);
            }
            //通话结束广告
            else if ("closeVoiceQualtityAds".equals(mAdPlace)) {
                RxBus.getDefault().post(6);
            }
            //额外积分广告
            else if ("closeWheelPointAds".equals(mAdPlace)) {
                RxBus.getDefault().post("extra_credits");
            }
        }
    }


    //广告被点击
    private void adClick(MyInterstitialAd myInterstitialAd) {
        LogUtils.d(TAG, mAdPlace + "广告，onAdClicked");

        //开屏广告不统计
        if (!"startAds".equals(mAdPlace)) {
            //广告点击的数量+1
            int clickAdCount = mSpfs.getDailyAdmobClicks();
            clickAdCount++;
            mSpfs.setDailyAdmobClicks(clickAdCount);
        }

        /* 把广告发送给应用层 */
        RxBus.getDefault().post(myInterstitialAd);
    }

    //广告加载失败
    private void adLoadFail() {
        LogUtils.d(TAG, mAdPlace + "广告，onAdFailedToLoad=");
        // A failed start ad posts the same 5 as closing one, so whoever waits on the start ad
        // continues without it.
        if (!TextUtils.isEmpty(mAdPlace) && "startAds".equals(mAdPlace)) {
            RxBus.getDefault().post(5);
        }

        boolean isFacebookApkExist = CheckApkExistUtils
                .checkFacebookExist(mActivity);

        //检测设备是否安装了Facebook
        if (isFacebookApkExist) {
            // Only reached after a failure; the Facebook ad this creates is added to mDatas after
            // build() has already run.
            loadFacebookAd();
        }
    }
}
