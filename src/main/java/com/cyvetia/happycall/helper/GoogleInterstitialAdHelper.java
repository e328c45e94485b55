/*
 * Builds and shows a queue of interstitial ads for one ad placement, mixing Google Mobile Ads and
 * Facebook Audience Network units. Callers create an instance with with() and may set a show type.
 * They then call bindData(), which turns the placement's configured sources into MyInterstitialAd
 * entries in mDatas and starts loading each one. Next comes build(), which attaches load, close
 * and click listeners to every entry. showAds(), showAdsTakeTurns() and getLoadStatus() act only
 * on entries already loaded, closing an ad reloads the unloaded entries, and events are broadcast
 * on RxBus as integer codes, a string or the clicked entry.
 */
package com.cyvetia.happycall.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.AdSourceBean;
import com.cyvetia.happycall.model.bean.AdSourceFbBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.CheckApkExistUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GoogleInterstitialAdHelper {
    private static final String TAG = "WheelInterstitialAdHelper";

    private Activity mActivity;
    /**
     * Queue of ad entries. loadGoogleAd appends the Google entries first and loadFacebookAd
     * appends the Facebook entries after them, and each entry holds only one network's ad.
     */
    private List<MyInterstitialAd> mDatas=new ArrayList<MyInterstitialAd>();
    private CommonAdsBean mCommonAdsBean;
    /**
     * A value of 1 keeps bindData from loading Facebook ads; any other value allows them.
     */
    private int mShowType=0;
    /**
     * Index of the entry showAds tries first. It only grows, and showAds wraps it to 0 once it
     * reaches the queue size.
     */
    private int mShowPos;//当前展示队列的位置

    public void setLeaveCheckIn(boolean leaveCheckIn) {
        this.mLeaveCheckIn = leaveCheckIn;
    }

    /**
     * Read only in adClose: when true, closing a "leaveCheckInAds2" ad also posts event 10.
     */
    private boolean mLeaveCheckIn=false;

    /**
     * Which network showAdsTakeTurns wants next, either "googleAd" or "fbAd"; it starts with
     * Google.
     */
    private String mCurShowType="googleAd";

    /**
     * Static, so every instance shares the preference helper assigned by the most recent with()
     * call. adClick and loadFacebookAd read and write the daily click count through it.
     */
    private static PreferenceHelperImpl mSpfs;
    /**
     * Click limit read once when the helper is created, so a later change to the stored limit is
     * not seen by this instance.
     */
    private int mMaxDailyAdmobClicks;
    /**
     * Placement name copied from the bound CommonAdsBean. It selects which RxBus events are posted
     * and appears in log text.
     */
    private String mAdPlace;

    /**
     * Must be called before any other method, because it is the only place mActivity and mSpfs are
     * set.
     */
    public static GoogleInterstitialAdHelper with(Activity activity) {
        GoogleInterstitialAdHelper helper = new GoogleInterstitialAdHelper();
        helper.mActivity = activity;
        mSpfs = App.getAppComponent().preferenceHelper();
        helper.mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();
        return helper;
    }

    /**
     * Chainable. It must be called before bindData to have any effect on whether Facebook units
     * are loaded.
     */
    public GoogleInterstitialAdHelper bindShowType(int showType){
        mShowType=showType;
        return this;
    }

    /**
     * Loads Google units unconditionally. Facebook units load only when the show type is not 1 and
     * the Facebook app is found on the device. The Google load runs first, which fixes the
     * Google-then-Facebook order of mDatas.
     */
    public GoogleInterstitialAdHelper bindData(CommonAdsBean commonAdsBean) {
        this.mCommonAdsBean=commonAdsBean;
        loadGoogleAd();
        if (1!=mShowType){
            boolean checkFacebookExist = CheckApkExistUtils.checkFacebookExist(mActivity);
            LogUtils.d("","是否安装了facebook"+checkFacebookExist);
            if (checkFacebookExist){
                loadFacebookAd();
            }
        }


        return this;
    }
    //为队列中的广告设置监听
    public GoogleInterstitialAdHelper build() {
        // Must run after bindData, because it walks only the entries already in mDatas; an entry
        // added later gets no listener. Each listener captures its index pos for logging and its
        // own entry for adClick.
        if (!Util.listIsEmpty(mDatas)){
            int i=0;
            for (i=0;i<mDatas.size();i++){
                MyInterstitialAd myInterstitialAd = mDatas.get(i);
                if (myInterstitialAd!=null){
                    final InterstitialAd googleAd = myInterstitialAd.getGoogleAd();
                    com.facebook.ads.InterstitialAd fbAd = myInterstitialAd.getFbAd();//上面加载广告时添加
                    final int pos=i;
                    if (googleAd!=null){
                        googleAd.setAdListener(new AdListener(){
                            @Override
                            public void onAdClosed() {
                                adClose();
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                LogUtils.d(TAG,"googleAd=第"+pos+"个广告，onAdFailedToLoad="+errorCode);
                            }

                            @Override
                            public void onAdLoaded() {
                                LogUtils.d(TAG,"googleAd=第"+pos+"个广告，onAdLoaded");
                                adLoad();
                            }

                            @Override
                            public void onAdClicked() {
                                LogUtils.d(TAG,"第"+pos+"个广告，onAdClicked");
                                adClick(myInterstitialAd);
                            }
                        });
                    }
                     if (fbAd!=null){
                         fbAd.setAdListener(new InterstitialAdListener() {
                             @Override
                             public void onInterstitialDisplayed(Ad ad) {

                             }

                             @Override
                             public void onInterstitialDismissed(Ad ad) {
                                 adClose();
                             }

                             @Override
                             public void onError(Ad ad, AdError adError) {
                                 LogUtils.d(TAG, "facebookAd=第" + pos+"个广告，onError"+adError.getErrorMessage());
                             }

                             @Override
                             public void onAdLoaded(Ad ad) {
                                 LogUtils.d(TAG, "facebookAd=第"+pos+"个广告，onAdLoaded");
                                 adLoad();
                             }

                             @Override
                             public void onAdClicked(Ad ad) {
                                 adClick(myInterstitialAd);
                             }

                             @Override
                             public void onLoggingImpression(Ad ad) {

                             }
                         });
                     }
                }

            }
        }
        return this;
    }
    //重试加载
    public void reloadAds() {
        // Starts a new request only for entries whose ad is not currently loaded, so a loaded ad
        // waiting to be shown is kept. adClose calls this, so each dismissed ad triggers a reload
        // of every entry that is not loaded.
        if (!Util.listIsEmpty(mDatas)){
            int i=0;
            for (i=0;i<mDatas.size();i++){
                MyInterstitialAd myInterstitialAd = mDatas.get(i);
                if (myInterstitialAd!=null){
                    final InterstitialAd googleAd = myInterstitialAd.getGoogleAd();
                    com.facebook.ads.InterstitialAd fbAd = myInterstitialAd.getFbAd();//上面加载广告时添加
                    if (googleAd!=null){
                        if (!googleAd.isLoaded()){
                            AdRequest adRequest = new AdRequest.Builder().build();
                            googleAd.loadAd(adRequest);
                        }
                    }
                    if (fbAd!=null){
                        if (!fbAd.isAdLoaded()){
                            fbAd.loadAd();
                        }
                    }
                }

            }
        }
    }
    //展示广告，按优先级
    public void showAds() {
        // Tries the entry at mShowPos first. If that one is not ready, it falls back to the first
        // loaded entry, scanning from index 0, and shows nothing when no entry is loaded.
        if (!Util.listIsEmpty(mDatas)){
            int i=0;
            int size = mDatas.size();
            // Wraps the position; for example, with 3 entries a mShowPos of 3 becomes 0.
            if (mShowPos>=size){
                mShowPos=0;
            }
           boolean shown= showIfLoaded(mDatas.get(mShowPos),mShowPos);
            if (!shown){
                LogUtils.d("","当前记录的位置的广告没有加载成功");//没有加载成功后再轮询，避免重复展示同一个
                // The fallback increments mShowPos rather than setting it to the shown index. With
                // 3 entries and mShowPos 1, if entry 1 is not loaded but entry 0 is, entry 0 is
                // shown and mShowPos becomes 2.
                for (i=0;i<mDatas.size();i++){
                    MyInterstitialAd myInterstitialAd = mDatas.get(i);
                    if (myInterstitialAd!=null){
                        final InterstitialAd googleAd = myInterstitialAd.getGoogleAd();
                        com.facebook.ads.InterstitialAd fbAd = myInterstitialAd.getFbAd();//上面加载广告时添加
                        if (googleAd!=null){
                            if (googleAd.isLoaded()){
                                mShowPos++;
                                String s = "google广告类型" + mAdPlace + " 第" + i + "个广告，当前展示的广告id == " + myInterstitialAd.getAdPlaceID();
                                LogUtils.d(TAG,s);
                                googleAd.show();
                                return;
                            }
                        }
                        if (fbAd!=null){
                            if (fbAd.isAdLoaded()){
                                mShowPos++;
                                String s = "facebook广告类型" + mAdPlace + " 第" + i + "个广告，当前展示的广告id == " + myInterstitialAd.getAdPlaceID();
                                LogUtils.d(TAG,s);
                                fbAd.show();
                                return;
                            }
                        }
                    }

                }
            }else {
                // Advances the rotation only after the preferred entry was actually shown.
                mShowPos++;
            }

        }
    }
    //广告交替展示
    public void showAdsTakeTurns() {
        // Alternates networks between calls using mCurShowType. The flag changes only when an ad
        // is shown, so if no ad of the wanted kind is ready the call does nothing and the same
        // network is wanted next time.
        if (!Util.listIsEmpty(mDatas)){
            int i=0;
            for (i=0;i<mDatas.size();i++){
                MyInterstitialAd myInterstitialAd = mDatas.get(i);
                if (myInterstitialAd!=null){
                    final InterstitialAd googleAd = myInterstitialAd.getGoogleAd();
                    com.facebook.ads.InterstitialAd fbAd = myInterstitialAd.getFbAd();//上面加载广告时添加
                    // In the Google state only Google entries count, and loaded Facebook entries
                    // are passed over.
                    if ("googleAd".equals(mCurShowType)){//第一个google
                        if (googleAd!=null){
                            if (googleAd.isLoaded()){
                                googleAd.show();
                                mCurShowType="fbAd";
                                return;
                            }
                        }
                    }else  if ("fbAd".equals(mCurShowType)){//第二个fb/或者google
                        if (fbAd!=null&&fbAd.isAdLoaded()){
                            fbAd.show();
                            mCurShowType="googleAd";
                            return;
                        }else {
                            if (googleAd!=null){
                                if (googleAd.isLoaded()){
                                    googleAd.show();
                                    mCurShowType="fbAd";
                                    return;
                                }
                            }
                        }
                    }
                }

            }
        }
    }
    //每次轮询到的时候
    private boolean showIfLoaded(MyInterstitialAd myInterstitialAd,int i){
        // Shows the given entry if its ad is ready, preferring the Google ad over the Facebook
        // one, and reports whether anything was shown; a null entry yields false.
        LogUtils.d("","优先显示这个位置的广告==="+i);
        boolean flag=false;
        if (myInterstitialAd!=null){
            final InterstitialAd googleAd = myInterstitialAd.getGoogleAd();
            com.facebook.ads.InterstitialAd fbAd = myInterstitialAd.getFbAd();//上面加载广告时添加
            if (googleAd!=null){
                if (googleAd.isLoaded()){
                    String s = "google广告类型" + mAdPlace + " 第" + i + "个广告，当前展示的广告id == " + myInterstitialAd.getAdPlaceID();
                    LogUtils.d(TAG,s);
                    googleAd.show();
                    return true;
                }
            }
            if (fbAd!=null){
                if (fbAd.isAdLoaded()){
                    String s = "facebook广告类型" + mAdPlace + " 第" + i + "个广告，当前展示的广告id == " + myInterstitialAd.getAdPlaceID();
                    LogUtils.d(TAG,s);
                    fbAd.show();
                    flag=true;
                }
            }
        }
        return flag;
    }


    /**
     * Returns true as soon as any entry of either network has a loaded ad. It returns false for an
     * empty queue or when nothing has loaded yet.
     */
    public boolean getLoadStatus() {
        boolean loadAdFlag=false;
        if (!Util.listIsEmpty(mDatas)){
            int i=0;
            for (i=0;i<mDatas.size();i++){
                MyInterstitialAd myInterstitialAd = mDatas.get(i);
                if (myInterstitialAd!=null){
                    final InterstitialAd googleAd = myInterstitialAd.getGoogleAd();
                    com.facebook.ads.InterstitialAd fbAd = myInterstitialAd.getFbAd();//上面加载广告时添加
                    loadAdFlag =googleAd!=null&&googleAd.isLoaded()|| fbAd!=null&&fbAd.isAdLoaded();
                    if (loadAdFlag){
                        return true;
                    }
                }
            }
        }

        return loadAdFlag;
    }

    /**
     * Called from both networks' load callbacks. Only the "wheelAds" placement broadcasts a load
     * event (7); other placements only log.
     */
    private void adLoad(){
        LogUtils.d(TAG,mAdPlace+"第"+mAdPlace+"个广告，onAdClosed");
        if ("wheelAds".equals(mAdPlace)){
            RxBus.getDefault().post(7);//轮盘广告加载
        }
    }

    /**
     * Shared close handler for both networks' dismiss callbacks.
     */
    private void adClose() {
        LogUtils.d(TAG,"第"+mAdPlace+"个广告，onAdClosed");
        // Every close, whatever the placement, starts reloading the unloaded entries before any
        // close event is posted.
        reloadAds();//广告关闭时，再加载
        if (!TextUtils.isEmpty(mAdPlace)){
            if ("wheelAds".equals(mAdPlace)){
                RxBus.getDefault().post(8);//轮盘广告关闭
            }else if ("leaveCheckInAds2".equals(mAdPlace)) {
                if (mLeaveCheckIn){
                    RxBus.getDefault().post(10);//签到离开广告
                }
            }

        }
        // Posted after every close, for any placement, including when the placement name is empty.
        RxBus.getDefault().post("extra_credits");

    }
    /**
     * Counts clicks from both networks against one daily counter, although only Facebook loading
     * compares that counter with mMaxDailyAdmobClicks.
     */
    private void adClick(MyInterstitialAd info) {
        // Read, increment and write back through preferences; for example, a stored 2 becomes 3.
        int dailyAdmobClicks = mSpfs.getDailyAdmobClicks();
        dailyAdmobClicks++;
        mSpfs.setDailyAdmobClicks(dailyAdmobClicks);
        // Broadcasts the clicked entry itself, so subscribers can read its place ID and source
        // name.
        RxBus.getDefault().post(info);
        if (!TextUtils.isEmpty(mAdPlace) && "wheelAds".equals(mAdPlace)){
            RxBus.getDefault().post(9);//轮盘广告点击
        }
    }
    //-------------广告加载---------------------------
    private void loadGoogleAd() {
        // Does nothing when no bean is bound. Otherwise it records the placement name, even when
        // the ads are disabled.
        if (mCommonAdsBean!=null){
            List<AdSourceBean> adSource = mCommonAdsBean.getAdSource();
            this.mAdPlace = mCommonAdsBean.getAdPlace();
            int adStatus = mCommonAdsBean.getAdStatus();//广告的状态
            // Ads are created only when the source list is non-empty and the status equals 1. Any
            // other status leaves the queue without Google entries.
            if (!Util.listIsEmpty(adSource)&& adStatus==1){
                int i=0;
                for (i=0;i<adSource.size();i++){
                    AdSourceBean adSourceBean = adSource.get(i);
                    if (adSourceBean!=null){
                        String adSourceName = adSourceBean.getAdSourceName();
                        String adPlaceID = adSourceBean.getAdPlaceID();
                        String adFormatType = adSourceBean.getAdFormatType();
                        // Each source gets its own interstitial bound to the activity and its
                        // place ID, and the request is sent right away, before build() attaches
                        // listeners.
                        InterstitialAd googleAd = new InterstitialAd(mActivity);
                        googleAd.setAdUnitId(adPlaceID);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        googleAd.loadAd(adRequest);
                        MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
                        myInterstitialAd.setAdFormatType(adFormatType);
                        myInterstitialAd.setAdPlace(mAdPlace);
                        myInterstitialAd.setAdPlaceID(adPlaceID);
                        myInterstitialAd.setAdSourceName(adSourceName);
                        myInterstitialAd.setGoogleAd(googleAd);
                        mDatas.add(myInterstitialAd);
                    }
                }
            }
        }
    }
    //每日点击次数未超过上限时才加载
    private void loadFacebookAd() {
        // Same structure as loadGoogleAd, applied to the Facebook source list.
        if (mCommonAdsBean!=null){
            List<AdSourceFbBean> adSourceFb = mCommonAdsBean.getAdSourceFb();
            this.mAdPlace = mCommonAdsBean.getAdPlace();
            int adStatus = mCommonAdsBean.getAdStatus();
            if (!Util.listIsEmpty(adSourceFb)&& adStatus==1){
                int i=0;
                for (i=0;i<adSourceFb.size();i++){
                    AdSourceFbBean adSourcesFbBean = adSourceFb.get(i);
                    // Checked before each source is created. With a limit of 5 and 5 clicks
                    // already stored, no Facebook entry is added. The stored count is reread on
                    // every iteration, while mMaxDailyAdmobClicks stays the value read in with().
                    if (mMaxDailyAdmobClicks > mSpfs.getDailyAdmobClicks()){
                        if (adSourcesFbBean!=null){
                            String adSourceName = adSourcesFbBean.getAdSourceName();
                            String adPlaceID = adSourcesFbBean.getAdPlaceID();
                            String adFormatType = adSourcesFbBean.getAdFormatType();
                            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(mActivity, adPlaceID);
                            interstitialAd.loadAd();
                            MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
                            myInterstitialAd.setAdFormatType(adFormatType);
                            myInterstitialAd.setAdPlace(mAdPlace);
                            myInterstitialAd.setAdPlaceID(adPlaceID);
                            myInterstitialAd.setAdSourceName(adSourceName);
                            myInterstitialAd.setFbAd(interstitialAd);
                            mDatas.add(myInterstitialAd);
                        }
                    }


                }
        }
    }
    }
}
