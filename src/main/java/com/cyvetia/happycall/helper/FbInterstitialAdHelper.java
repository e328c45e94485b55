/*
 * Loads and shows Facebook interstitial ads for one ad placement. A caller gets an instance from
 * with(activity), which reads the daily click cap from preferences; bindData then creates one
 * InterstitialAd per configured Facebook source and starts loading it, but only when the Facebook
 * app is installed, the placement status is 1 and today's stored clicks are below the cap. build
 * attaches listeners that count clicks, post bus events and reload unloaded ads after a dismissal,
 * so it must run after bindData because it only sees ads already in mDatas. showAds rotates
 * through the list, getLoadStatus reports whether any ad is ready, and destroyAd releases every
 * ad.
 */
package com.cyvetia.happycall.helper;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.AdSourceFbBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.CheckApkExistUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : Fb广告
 * </pre>
 */
public class FbInterstitialAdHelper {
    private static final String TAG		 = "FbInterstitialAdHelper";
    /**
     * One wrapper per Facebook source created in loadFacebookAd, kept in source-list order, so
     * indexes here are the positions that mShowPos and the listener logs refer to.
     */
    private        List<MyInterstitialAd> mDatas = new ArrayList<>();

    /**
     * Read once in with() and compared against the stored click count when each ad is created.
     */
    private              int                mMaxDailyAdmobClicks;
    private              String             mAdPlace;

    /**
     * Static, so all helpers share it, and each call to with() reassigns it.
     */
    private static       PreferenceHelperImpl mSpfs;
    private CommonAdsBean mCommonAdsBean;
    /**
     * Index of the ad to try first on the next showAds call; it is advanced after each show and
     * wrapped back to 0 once it reaches the list size.
     */
    private int  mShowPos;
    private Activity mActivity;

    /**
     * adClick and loadFacebookAd read mSpfs, so they rely on with() having run first.
     */
    public static FbInterstitialAdHelper with(
            Activity activity) {
        FbInterstitialAdHelper fbInterstitialAdHelper = new FbInterstitialAdHelper();
        fbInterstitialAdHelper.mActivity=activity;
        mSpfs = App.getAppComponent().preferenceHelper();

        fbInterstitialAdHelper.mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();

        return fbInterstitialAdHelper;
    }

    public FbInterstitialAdHelper bindData(CommonAdsBean commonAdsBean){
        mCommonAdsBean=commonAdsBean;
        // When the Facebook app is absent, no ads are created: mDatas stays empty, build and
        // showAds do nothing, and getLoadStatus returns false.
        boolean facebookInstalled = CheckApkExistUtils.checkFacebookExist(mActivity);
        LogUtils.d("","是否安装了facebook"+facebookInstalled);
        if(facebookInstalled){
            loadFacebookAd();
        }
        return this;
    }

    public FbInterstitialAdHelper build() {
        if (!Util.listIsEmpty(mDatas)) {

            for (int i = 0; i < mDatas.size(); i++) {
                final MyInterstitialAd myInterstitialAd = mDatas.get(i);
                if (myInterstitialAd != null) {
                    InterstitialAd facebookAd = myInterstitialAd.getFbAd();
                    // Copies the loop index so the anonymous listener can log which ad reported.
                    final int           pos        = i;
                    if (facebookAd != null) {
                        facebookAd.setAdListener(new InterstitialAdListener() {

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                LogUtils.d(TAG,"facebookAd=第"+pos+"个广告，onError"+adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                LogUtils.d(TAG,"facebookAd=第"+pos+"个广告，onAdLoaded");
                                // adLoad only writes a log line.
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

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // A dismissal is what triggers reloading and the bus events in
                                // adClose.
                                adClose();
                            }
                        });
                    }
                }
            }
        }
        return this;
    }

    private void reloadAds() {
        if (!Util.listIsEmpty(mDatas)) {
            for (int i = 0; i < mDatas.size(); i++) {
                MyInterstitialAd myInterstitialAd = mDatas.get(i);
                if (myInterstitialAd != null) {
                    InterstitialAd facebookAd = myInterstitialAd.getFbAd();
                    if (facebookAd != null) {
                        // Only ads that are not currently loaded are requested again, so an ad
                        // that still holds a fill keeps it.
                        if (!facebookAd.isAdLoaded()) {
                            facebookAd.loadAd();
                        }
                    }
                }
            }
        }
    }

    public void showAds() {
        if (!Util.listIsEmpty(mDatas)) {
            int size = mDatas.size();
            // Wraps the rotation; for example, with 3 ads and mShowPos at 3, ad 0 is tried next.
            if(mShowPos>=size){
                mShowPos=0;
            }
            boolean shown = showIfLoaded(mDatas.get(mShowPos),mShowPos);
            if(!shown){
                LogUtils.d("","当前记录的位置的广告没有加载成功");
                // Fallback picks the first loaded ad in list order, but mShowPos only grows by one
                // instead of moving past that ad; for example, with mShowPos at 1, ad 1 not loaded
                // and ad 0 loaded, ad 0 is shown and mShowPos becomes 2.
                for (int i = 0; i < mDatas.size(); i++) {
                    MyInterstitialAd myInterstitialAd = mDatas.get(i);
                    if (myInterstitialAd != null) {
                        InterstitialAd facebookAd = myInterstitialAd.getFbAd();
                        if (facebookAd != null) {
                            if (facebookAd.isAdLoaded()) {
                                mShowPos++;
                                LogUtils.d(TAG, "facebook广告类型" + mAdPlace + " 第" + i + "个广告，当前展示的广告id == " +
                                        myInterstitialAd.getAdPlaceID());
                                facebookAd.show();
                                break;
                            }
                        }
                    }
                }
            }else {
                // A successful show at the preferred slot moves the rotation on by one.
                mShowPos++;
            }

        } else {
            LogUtils.d("", "fb广告没有加载成功");
        }
    }

    /**
     * Shows the ad and returns true only when it was loaded and shown.
     */
    private boolean showIfLoaded(MyInterstitialAd myInterstitialAd,int showPos) {
        LogUtils.d("","优先显示这个位置的广告==="+showPos);
        if (myInterstitialAd != null) {
            InterstitialAd facebookAd = myInterstitialAd.getFbAd();
            if (facebookAd != null) {
                // Nothing is shown for a null wrapper, a null ad or an ad that is still loading;
                // the caller then falls back to scanning the list.
                if (facebookAd.isAdLoaded()) {
                    LogUtils.d(TAG, "facebook广告类型" + mAdPlace + " 第" + showPos + "个广告，当前展示的广告id == " +
                            myInterstitialAd.getAdPlaceID());
                    facebookAd.show();
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Returns true as soon as any ad reports loaded, and false for an empty list or when every ad
     * is still loading.
     */
    public boolean getLoadStatus() {
        if (!Util.listIsEmpty(mDatas)) {
            for (int i = 0; i < mDatas.size(); i++) {
                MyInterstitialAd myInterstitialAd = mDatas.get(i);
                if (myInterstitialAd != null) {
                    InterstitialAd facebookAd = myInterstitialAd.getFbAd();
                    if (facebookAd != null) {
                        if (facebookAd.isAdLoaded()) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }


    /**
     * 广告加载成功
     */
    private void adLoad() {
        LogUtils.d(TAG, mAdPlace + "第" + mAdPlace + "个广告，onAdClosed");
    }

    /**
     * 广告被关闭
     */
    private void adClose() {
        LogUtils.d(TAG, "第" + mAdPlace+ "个广告，onAdClosed");
        reloadAds();
        // Each dismissal posts the string "extra_credits"; only the "startAds" placement also
        // posts the integer 10.
        RxBus.getDefault().post("extra_credits");
        if ("startAds".equals(mAdPlace)) {
            RxBus.getDefault().post(10);
        }
    }


    /**
     * 点击广告
     */
    private void adClick(MyInterstitialAd myInterstitialAd) {
        // The stored count that loadFacebookAd compares with the cap, so clicks here limit how
        // many ads later helpers create.
        mSpfs.setDailyAdmobClicks(mSpfs.getDailyAdmobClicks() + 1);
        RxBus.getDefault().post(myInterstitialAd);
    }


    /**
     * Releases the Facebook ads, which hold the activity and their listeners.
     */
    public void destroyAd() {
        for (MyInterstitialAd myInterstitialAd : mDatas) {
            if (myInterstitialAd != null && myInterstitialAd.getFbAd() != null) {
                myInterstitialAd.getFbAd().destroy();
            }
        }
        // After clearing, showAds and getLoadStatus see no ads until bindData and build run again.
        mDatas.clear();
    }

    /**
     * 创建当前Interstitial的Facebook广告
     */
    private void loadFacebookAd() {
        if (mCommonAdsBean != null) {
            List<AdSourceFbBean> sourceFb = mCommonAdsBean.getAdSourceFb();
            // mAdPlace is set here, so log lines and the "startAds" check in adClose hold null
            // until this runs.
            mAdPlace = mCommonAdsBean.getAdPlace();

            int adStatus = mCommonAdsBean.getAdStatus();
            if (!Util.listIsEmpty(sourceFb)) {
                // Any status other than 1 creates no ads.
                if (adStatus == 1) {
                    for (int i = 0; i < sourceFb.size(); i++) {
                        AdSourceFbBean adSourceFbBean = sourceFb.get(i);
                        // The cap is checked for each source; for example, with a cap of 5 and 5
                        // clicks already stored, no ad is created.
                        if (mMaxDailyAdmobClicks > mSpfs.getDailyAdmobClicks() && adSourceFbBean != null) {
                            String adSourceName   = adSourceFbBean.getAdSourceName();
                            String adPlaceID      = adSourceFbBean.getAdPlaceID();
                            String adFormatType   = adSourceFbBean.getAdFormatType();
                            // Loading starts at creation, before build has attached any listener
                            // to the ad.
                            InterstitialAd facebookAd = new InterstitialAd(mActivity,
                                    adPlaceID);
                            facebookAd.loadAd();

                            MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
                            myInterstitialAd.setAdFormatType(adFormatType);
                            myInterstitialAd.setAdPlace(mAdPlace);
                            myInterstitialAd.setAdPlaceID(adPlaceID);
                            myInterstitialAd.setAdSourceName(adSourceName);
                            myInterstitialAd.setFbAd(facebookAd);
                            mDatas.add(myInterstitialAd);
                        }

                    }
                }
            }
        }

    }


}
