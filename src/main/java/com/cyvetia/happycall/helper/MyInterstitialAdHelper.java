/*
 * Keeps a queue of preloaded Google and Facebook interstitials for one ad place and shows them one
 * at a time. Building the helper reads the saved source indexes and starts loading at once. Each
 * Google load that succeeds queues the ad and starts the next request, until maxLoading ads are
 * held. The daily click cap, an empty source list or three failures moves loading over to
 * Facebook, which chains the same way. show() serves queued Google ads before any Facebook ad, and
 * OnAvailableListener reports when ads become available or when both queues run empty.
 */
package com.cyvetia.happycall.helper;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.bean.TAdFbInterstitialBean;
import com.cyvetia.happycall.bean.TAdGmInterstitialBean;
import com.cyvetia.happycall.contarct.FbAdListener;
import com.cyvetia.happycall.contarct.MyAdListener;
import com.cyvetia.happycall.model.bean.AdSourceBean;
import com.cyvetia.happycall.model.bean.AdSourceFbBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.DataUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏，有存储功能，是为了保留加载到某个位置的索引，防止重复插入
 *
 */
public class MyInterstitialAdHelper {


    private static final String TAG = MyInterstitialAdHelper.class.getSimpleName();
    private CommonAdsBean adsBean;
    private Context mContext;
    private int maxLoading;
    private List<TAdGmInterstitialBean> gmAdBeans = new ArrayList<>();
    private List<TAdFbInterstitialBean> fbAdBeans = new ArrayList<>();
    private List<AdSourceBean> gmAdSourceBeans;
    private List<AdSourceFbBean> fbAdSourceBeans;
    /**
     * Start index read from storage; it moves forward and is saved only when an ad loads, so it
     * counts successful loads modulo the number of sources.
     */
    private int gmSaveLoadingIndex;
    private int fbSaveLoadingIndex;
    //加载失败次数
    private int gmLoadingFailureSize;
    private int fbLoadingFailureSize;
    /**
     * Failed loads and disabled sources both count toward this limit. Neither failure counter is
     * reset in this class, so once a network reaches the limit it is skipped for the rest of this
     * helper's life.
     */
    private static final int NUMBER_OF_ALLOWED_ERRORS = 3;
    //真实的位置
    private int reallyGmIndex;
    /**
     * These indexes pick the source actually requested next. Unlike the saved indexes, they also
     * move past failed and disabled sources, and they are reduced modulo the source count before
     * each use.
     */
    private int reallyFBIndex;
    //广告加载完成是否馈补充
    private boolean replenish;
    /**
     * Receives true after every ad that loads, and false when show() leaves both queues empty.
     */
    private OnAvailableListener availableListener;

    /**
     * Storage keys are built from the flag, so helpers with different flags keep separate rotation
     * positions; a null flag gives the suffix "null".
     */
    private String gmSaveAdKey;
    private String fbSaveAdKey;
    private String flag;
    private PreferenceHelperImpl mSpfs;

    /**
     * The daily caps are read once here; the current daily click counts are read fresh from
     * preferences at every check.
     */
    private int mMaxDailyAdmobClicks;
    private int mMaxDailyFBClicks;



    private MyInterstitialAdHelper(Builder builder) {
        maxLoading = builder.maxLoading;
        adsBean = builder.adsBean;
        mContext = builder.context;
        replenish = builder.replenish;
        availableListener = builder.availableListener;
        flag = builder.flag;
        gmSaveAdKey = "gm_ad"+flag;
        fbSaveAdKey = "fb_ad"+flag;
        gmSaveLoadingIndex = SPUtils.getInstance().getInt(gmSaveAdKey, 0);
        fbSaveLoadingIndex = SPUtils.getInstance().getInt(fbSaveAdKey, 0);
        // Both real indexes start at the saved position, which is one past the source of the last
        // ad that loaded.
        reallyGmIndex = gmSaveLoadingIndex;
        reallyFBIndex = fbSaveLoadingIndex;

        //获取配置
        mSpfs = App.getAppComponent().preferenceHelper();

        mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();
        mMaxDailyFBClicks = mSpfs.getMaxDailyFbClicks();
        // Loading starts inside the constructor, so build() already sends the first request when
        // the config is enabled.
        startLoading();
    }

    /**
     * Fields default to zero, null and false. If maxLoading is left at 0, the size checks stop
     * both load chains before any request is sent.
     */
    public static class Builder {
        public Context context;
        public int maxLoading;
        public CommonAdsBean adsBean;
        public boolean replenish = false;
        public OnAvailableListener availableListener;
        public String flag;

        public Builder setMaxLoading(int maxLoading) {
            this.maxLoading = maxLoading;
            return this;
        }

        public Builder setAdsBean(CommonAdsBean adsBean) {
            this.adsBean = adsBean;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder setReplenish(boolean replenish) {
            this.replenish = replenish;
            return this;
        }

        public Builder setAvailableListener(OnAvailableListener availableListener) {
            this.availableListener = availableListener;
            return this;
        }

        public MyInterstitialAdHelper build(){
            return new MyInterstitialAdHelper(this);
        }
    }


    /**
     * Only a config with status 1 loads, and the Google chain always runs first. Calling this
     * again starts another request if the Google queue is still below maxLoading.
     */
    public void startLoading() {
        if (adsBean != null && adsBean.getAdStatus() == 1) {
            gmAdSourceBeans = adsBean.getAdSource();
            fbAdSourceBeans = adsBean.getAdSourceFb();
            loadingGmAds();
        }
    }

    /**
     * Dropping adsBean stops both load chains at their next step.
     */
    public void clear(){
        adsBean = null;
        gmAdBeans = null;
        fbAdBeans = null;
    }

    /**
     * True when either queue holds at least one loaded ad.
     */
    public boolean haveAd() {
        return !DataUtils.isEmpty(gmAdBeans) || !DataUtils.isEmpty(fbAdBeans);
    }

    private void loadingGmAds() {
        LogUtils.e(TAG, "loadingGmAds .......");
        // After clear() nothing more loads.
        if (adsBean == null) {
            return;
        }
        // Switching needs strictly more clicks than the cap: with a cap of 5, a count of 5 still
        // loads Google ads.
        if (mMaxDailyAdmobClicks < mSpfs.getDailyAdmobClicks() || DataUtils.isEmpty(gmAdSourceBeans) ||  gmLoadingFailureSize >= NUMBER_OF_ALLOWED_ERRORS){
            loadingFbAds();
            return;
        }
        // A full Google queue ends the chain here without moving on to Facebook. From this method,
        // Facebook is reached only through the check above.
        if (gmAdBeans.size() >= maxLoading){
            return;
        }
        // Wraps the index: with 3 sources, a value of 4 selects source 1.
        reallyGmIndex %= gmAdSourceBeans.size();
        final AdSourceBean sourceBean = gmAdSourceBeans.get(reallyGmIndex);
        LogUtils.e(TAG, "广告位置:" + reallyGmIndex + "广告信息:" + sourceBean.toString());
        // A disabled source counts as a failure and the retry picks the next source, until the
        // limit of three sends loading to Facebook.
        if (sourceBean.getAdStatus() != 1){
            gmLoadingFailureSize++;
            reallyGmIndex++;
            loadingGmAds();
            return;
        }
        final InterstitialAd gmAd = new InterstitialAd(mContext);
        gmAd.setAdUnitId(sourceBean.getAdPlaceID());
        gmAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.e(TAG, "loadingGmAds ....... onAdLoaded");
                // An ad that loads after clear() is dropped.
                if (adsBean == null) {
                    return;
                }
                TAdGmInterstitialBean bean = new TAdGmInterstitialBean();
                bean.setInterstitialAd(gmAd);
                bean.setAdFormatType(sourceBean.getAdFormatType());
                bean.setAdPlace(adsBean.getAdPlace());
                bean.setAdSourceName(sourceBean.getAdSourceName());
                bean.setAdPlaceID(sourceBean.getAdPlaceID());
                gmAdBeans.add(bean);
                if (availableListener != null){
                    availableListener.onAvailable(true);
                }
                // The saved index wraps to 0 at the source count: with 3 sources, 2 becomes 3 and
                // is reset to 0 before it is stored.
                gmSaveLoadingIndex++;
                if (gmSaveLoadingIndex >= gmAdSourceBeans.size()) {
                    gmSaveLoadingIndex = 0;
                }
                SPUtils.getInstance().putInt(gmSaveAdKey, gmSaveLoadingIndex);
                // Starts the next request; the chain stops once maxLoading ads are queued.
                loadingGmAds();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogUtils.e(TAG, "loadingGmAds ....... onAdFailedToLoad i=" + i);
                // The index already moved past this source right after loadAd, so the retry uses
                // the next source. The third failure hands loading to Facebook.
                gmLoadingFailureSize++;
                loadingGmAds();
            }
        });
        gmAd.loadAd(new AdRequest.Builder().build());
        // Moved right after the request is sent, so both load callbacks find it already pointing
        // at the following source.
        reallyGmIndex++;
    }

    private void loadingFbAds() {
        LogUtils.e(TAG, "loadingFbAds .......");
        if (adsBean == null) {
            return;
        }
        // When Facebook is also capped, has no sources, or has failed three times, loading ends
        // with nothing left to try.
        if (mMaxDailyFBClicks < mSpfs.getDailyAdFbClicks() || DataUtils.isEmpty(fbAdSourceBeans) ||  fbLoadingFailureSize >= NUMBER_OF_ALLOWED_ERRORS){
            LogUtils.e(TAG, "Google ad no more,and Facebook ad no more");
            LogUtils.e("Google ad no more,and Facebook ad no more");
            return;
        }
        if (fbAdBeans.size() >= maxLoading){
            return;
        }
        // Uses the same wrapping and disabled-source handling as the Google path.
        reallyFBIndex %= fbAdSourceBeans.size();
        final AdSourceFbBean sourceBean = fbAdSourceBeans.get(reallyFBIndex);
        if (sourceBean.getAdStatus() != 1){
            fbLoadingFailureSize++;
            reallyFBIndex++;
            loadingFbAds();
            return;
        }
        final com.facebook.ads.InterstitialAd fbAd = new com.facebook.ads.InterstitialAd(mContext, sourceBean.getAdPlaceID());
        fbAd.setAdListener(new FbAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.e(TAG, "loadingFbAds ....... onAdLoaded");
                if (adsBean == null) {
                    return;
                }
                TAdFbInterstitialBean bean = new TAdFbInterstitialBean();
                bean.setInterstitialAd(fbAd);
                bean.setAdFormatType(sourceBean.getAdFormatType());
                bean.setAdPlace(adsBean.getAdPlace());
                bean.setAdSourceName(sourceBean.getAdSourceName());
                bean.setAdPlaceID(sourceBean.getAdPlaceID());
                fbAdBeans.add(bean);
                if (availableListener != null){
                    availableListener.onAvailable(true);
                }
                fbSaveLoadingIndex++;
                if (fbSaveLoadingIndex >= fbAdSourceBeans.size()){
                    fbSaveLoadingIndex = 0;
                }
                SPUtils.getInstance().putInt(fbSaveAdKey,fbSaveLoadingIndex);
                loadingFbAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.e(TAG, "loadingFbAds ....... onAdFailedToLoad");
                fbLoadingFailureSize++;
                loadingFbAds();
            }
        });
        fbAd.loadAd();
        reallyFBIndex++;
    }

    /**
     * 展示
     * 这里只展示最前面的广告
     */
    public void show(MyAdListener listener) {

        //增加一个清除的判断
        if (mMaxDailyAdmobClicks < mSpfs.getDailyAdmobClicks()) {
            // Queues for a network over its cap are emptied before an ad is chosen, so their
            // cached ads are thrown away instead of shown.
            gmAdBeans.clear();
        }
        if (mMaxDailyFBClicks < mSpfs.getDailyAdFbClicks()) {
            fbAdBeans.clear();
        }
        // A Facebook ad is shown only when no Google ad is queued.
        if (!DataUtils.isEmpty(gmAdBeans)){
            TAdGmInterstitialBean adBean = gmAdBeans.get(0);
            listener.setAdBean(adBean);
            InterstitialAd ad = adBean.getInterstitialAd();
            // The caller's listener replaces the loading listener, so callbacks from the shown ad
            // go to the caller.
            ad.setAdListener(listener.getGmAdListener());
            ad.show();
            // The shown ad leaves the queue, first in, first out.
            gmAdBeans.remove(0);
            if (DataUtils.isEmpty(gmAdBeans) && DataUtils.isEmpty(fbAdBeans) && availableListener != null){
                availableListener.onAvailable(false);
            }
            // With replenish set, the same network's chain runs again to refill the slot just
            // freed, under the same caps and failure limit.
            if (replenish){
                loadingGmAds();
            }
            return;
        }
        if (!DataUtils.isEmpty(fbAdBeans)){
            TAdFbInterstitialBean adBean = fbAdBeans.get(0);
            listener.setAdBean(adBean);
            com.facebook.ads.InterstitialAd ad = adBean.getInterstitialAd();
            ad.setAdListener(listener.getFbAdListener());
            ad.show();
            fbAdBeans.remove(0);
            if (DataUtils.isEmpty(gmAdBeans) && DataUtils.isEmpty(fbAdBeans) && availableListener != null){
                availableListener.onAvailable(false);
            }
            if (replenish){
                loadingFbAds();
            }
            return;
        }
        // Reached when both queues are empty after the cap checks.
        listener.onNothing();
    }

    /**
     * Called from the load callbacks and from show().
     */
    public abstract static class OnAvailableListener{
        public abstract void onAvailable(boolean available);
    }
}
