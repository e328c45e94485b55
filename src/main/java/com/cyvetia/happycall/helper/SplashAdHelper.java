/*
 * Loads a single interstitial for the splash screen and shows it as soon as it arrives.
 * loadingAd() must be called after construction. It checks the ad config and the daily click caps,
 * then tries Google sources in rotation from a saved index, moving to the next source after each
 * failure and sending at most one request per source. After that it falls back to Facebook sources
 * in the same way. The listener's onClose fires when the ad is dismissed, when the config is off,
 * or when no source is left to try; clicks post a MyInterstitialAd event on RxBus.
 */
package com.cyvetia.happycall.helper;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.contarct.FbAdListener;
import com.cyvetia.happycall.model.bean.AdSourceBean;
import com.cyvetia.happycall.model.bean.AdSourceFbBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.DataUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.SPUtils;

import java.util.List;

public class SplashAdHelper {


    private static final String TAG = SplashAdHelper.class.getSimpleName();
    private static final String KEY_SPLASH_GM_INDEX = "key_splash_gm_index";
    private static final String KEY_SPLASH_FB_INDEX = "key_splash_fb_index";
    private static final String KEY_SPLASH_AD_INDEX = "key_splash_ad_index";
    /**
     * Static, so every instance shares it; each constructor assigns it again from the app
     * component.
     */
    private static PreferenceHelperImpl mSpfs;

    private List<AdSourceBean> gmAdSources;
    private List<AdSourceFbBean> fbAdSources;
    private CommonAdsBean adsBean;
    private Context mContext;
    private OnSplashAdHelperListener helperListener;
    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd gmInterstitialAd;
    /**
     * splash 类型广告
     */
    private int adIndex = SPUtils.getInstance().getInt(KEY_SPLASH_AD_INDEX, 0);
    /**
     * gm 广告 index
     */
    private int gmIndex = SPUtils.getInstance().getInt(KEY_SPLASH_GM_INDEX, 0);
    /**
     * fb 广告index
     */
    private int fbIndex = SPUtils.getInstance().getInt(KEY_SPLASH_FB_INDEX, 0);
    /**
     *  gm 广告真实 index
     */
    private int reallyGmIndex = gmIndex;
    /**
     * fb 广告真实 index
     */
    private int reallyFbIndex = fbIndex;
    /**
     * 已经加载gm广告次数
     */
    private int gmCount = 0;
    /**
     * 已经加载fb广告次数
     */
    private int fbCount = 0;
    /**
     * 是否加载Gm 广告
     */
    private boolean isLoadingGmAd = true;
    /**
     * 是否加载fb广告
     */
    private boolean isLoadingFbAd = true;

    /**
     * Read once in the constructor; loadingAd compares them with today's click counts.
     */
    private int mMaxDailyAdmobClicks;
    private int mMaxDailyFBClicks;



    /**
     * Only stores its arguments and reads the caps; nothing loads until loadingAd() is called.
     */
    public SplashAdHelper(Context context, CommonAdsBean adsBean, OnSplashAdHelperListener listener) {
        mContext = context;
        this.adsBean = adsBean;
        helperListener = listener;

        //获取配置
        mSpfs = App.getAppComponent().preferenceHelper();

        mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();
        mMaxDailyFBClicks = mSpfs.getMaxDailyFbClicks();
    }

    public void loadingAd() {
        LogUtils.e(TAG, "SplashAdHelper loadingAd .............");
        if (adsBean != null && adsBean.getAdStatus() == 1) {
            gmAdSources = adsBean.getAdSource();
            fbAdSources = adsBean.getAdSourceFb();

            //对gm是否停止加载
            if (mMaxDailyAdmobClicks <= mSpfs.getDailyAdmobClicks()) {
                isLoadingGmAd = false;
            } else {
                isLoadingGmAd = true;
            }

            //对fb是否停止加载
            if (mMaxDailyFBClicks <= mSpfs.getDailyAdFbClicks()) {
                isLoadingFbAd = false;
            } else {
                isLoadingFbAd = true;
            }

            // Google is always tried first; the Facebook path is entered only from loadingGmAd and
            // from its own retries.
            loadingGmAd();
        } else {
            // An absent or disabled config calls onClose at once, without sending any request.
            if (helperListener != null) {
                helperListener.onClose();
            }
        }
    }

    /**
     * Emptying the source lists sends any later failure retry straight to onClose. Nulling the ad
     * references makes a late load return without showing anything.
     */
    public void clear(){
        if (!DataUtils.isEmpty(gmAdSources)){
            gmAdSources.clear();
        }
        if (!DataUtils.isEmpty(fbAdSources)){
            fbAdSources.clear();
        }
        if (gmInterstitialAd != null){
            gmInterstitialAd = null;
        }
        if (fbInterstitialAd != null){
            fbInterstitialAd = null;
        }

    }

    private void loadingGmAd() {

        LogUtils.e(TAG, "SplashAdHelper loadingGmAd .............");
        // Google is skipped when it has no sources, is capped, or has already had one request per
        // source: with 3 sources, gmCount reaching 3 ends the Google attempts.
        if (DataUtils.isEmpty(gmAdSources) ||  !isLoadingGmAd || gmCount >= gmAdSources.size()) {
            if (DataUtils.isEmpty(fbAdSources) || fbCount > fbAdSources.size()) {
                if (helperListener != null) {
                    helperListener.onClose();
                }
            } else {
                loadingFbAd();
            }
            return;
        }

        // Wraps the rotating index: 4 with 3 sources picks source 1.
        reallyGmIndex = reallyGmIndex % gmAdSources.size();
        LogUtils.e(TAG, "广告加载位置是:" + reallyGmIndex);
        final AdSourceBean sourceBean = gmAdSources.get(reallyGmIndex);
        gmInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
        gmInterstitialAd.setAdUnitId(sourceBean.getAdPlaceID());

        gmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load moves on to the next source and retries; gmCount, raised after
                // each request, limits the number of retries.
                reallyGmIndex++;
                loadingGmAd();
            }

            @Override
            public void onAdLoaded() {
                // An ad that loads after clear() is dropped.
                if (gmInterstitialAd == null) {
                    return;
                }
                // The ad is shown as soon as it loads; the splash then continues from onAdClosed.
                gmInterstitialAd.show();
                if (helperListener != null) {
                    helperListener.onShow();
                }
                // The saved start index moves one past the starting index, not past the source
                // that loaded. For example, with a saved 0 and 3 sources, sources 0 and 1 fail and
                // source 2 loads, so 1 is stored.
                gmIndex++;
                gmIndex = gmIndex % gmAdSources.size();
                saveGmIndex(gmIndex);
            }

            @Override
            public void onAdClicked() {
                // Posts the click, with its source and place details, on RxBus for subscribers
                // elsewhere.
                if (sourceBean != null && adsBean != null){
                    LogUtils.e("PWDebug", "onAdClicked gm");
                    MyInterstitialAd interstitialAd = new MyInterstitialAd();
                    interstitialAd.setAdSourceName(sourceBean.getAdSourceName());
                    interstitialAd.setAdPlaceID(sourceBean.getAdPlaceID());
                    interstitialAd.setAdPlace(adsBean.getAdPlace());
                    interstitialAd.setAdFormatType(sourceBean.getAdFormatType());
                    RxBus.getDefault().post(interstitialAd);
                }
            }

            @Override
            public void onAdClosed() {
                if (helperListener != null) {
                    helperListener.onClose();
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        gmInterstitialAd.loadAd(adRequest);
        // Counted as soon as the request is sent, whatever its outcome.
        gmCount++;

    }

    private void loadingFbAd() {
        LogUtils.e(TAG, "SplashAdHelper loadingFbAd .............");
        // Facebook ends the splash when it has no sources, is capped, or has had one request per
        // source.
        if (DataUtils.isEmpty(fbAdSources) ||  !isLoadingFbAd || fbCount >= fbAdSources.size()) {
            if (helperListener != null) {
                helperListener.onClose();
            }
            return;
        }

        // Wraps the index in the same way as the Google path.
        reallyFbIndex = reallyFbIndex % fbAdSources.size();
        final AdSourceFbBean adSourceBean = fbAdSources.get(reallyFbIndex);
        fbInterstitialAd = new InterstitialAd(mContext, adSourceBean.getAdPlaceID());
        fbInterstitialAd.setAdListener(new FbAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Moves to the next Facebook source and retries, bounded by fbCount.
                reallyFbIndex++;
                loadingFbAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // After clear() the reference is null, so a late load is not shown.
                if (fbInterstitialAd == null) {
                    return;
                }
                fbInterstitialAd.show();
                if (helperListener != null) {
                    helperListener.onShow();
                }
                // Follows the same advance-and-save rule as the Google start index.
                fbIndex++;
                fbIndex = fbIndex % fbAdSources.size();
                saveFbIndex(fbIndex);
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (adSourceBean != null && adsBean != null){
                    LogUtils.e("PWDebug", "onAdClicked fb");
                    MyInterstitialAd interstitialAd = new MyInterstitialAd();
                    interstitialAd.setAdSourceName(adSourceBean.getAdSourceName());
                    interstitialAd.setAdPlaceID(adSourceBean.getAdPlaceID());
                    interstitialAd.setAdPlace(adsBean.getAdPlace());
                    interstitialAd.setAdFormatType(adSourceBean.getAdFormatType());
                    RxBus.getDefault().post(interstitialAd);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (helperListener != null) {
                    helperListener.onClose();
                }
            }
        });
        fbInterstitialAd.loadAd();
        fbCount++;

    }




    /**
     * onShow fires when an ad is displayed. onClose fires when the splash should move on: no
     * usable config, no source left, or the ad was dismissed.
     */
    public interface OnSplashAdHelperListener {
        void onShow();

        void onClose();
    }

    /**
     * Stored as the start index for the next SplashAdHelper.
     */
    private void saveGmIndex(int gmIndex) {
        SPUtils.getInstance().putInt(KEY_SPLASH_GM_INDEX, gmIndex);
    }

    private void saveFbIndex(int fbIndex) {
        SPUtils.getInstance().putInt(KEY_SPLASH_FB_INDEX, fbIndex);
    }
}
