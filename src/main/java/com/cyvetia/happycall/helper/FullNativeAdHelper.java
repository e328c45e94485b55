/*
 * Used as a chain. with takes the activity and reads the daily click limit. bindShowType, bindData
 * and bindLayout set the options, and build must come last because it uses the frame. Loading
 * walks the Facebook sources of the bound settings from mIndex and moves to the next source on
 * error. On success it fills the frame and sets mLoaded, which getLoadStatus reports. Each click
 * raises the daily counter kept in preferences and posts a MyInterstitialAd on the bus.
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
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.AdSourceFbBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.Util;

import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Full-screen native ad over the given frame, hidden until showUI(1). Show type 2 loads the
 * Facebook sources. It closes on the "extra_credits" bus event, which its close button and the
 * back key of MainActivity post, then loads the next ad.
 */
public class FullNativeAdHelper {
    private static final String TAG = "FullNativeAdHelper";

    private Activity mActivity;
    /**
     * With the default 0, loadAd does nothing until bindShowType(2) is called.
     */
    private int mShowType = 0;
    private CommonAdsBean mCommonAdsBean;
    private FrameLayout mContainer;
    private int mIndex;//当前加载的广告源位置
    private NativeAd mFbAd;
    /**
     * False while a load is pending or was skipped. True once onAdLoaded has filled the frame.
     */
    private boolean mLoaded;
    /**
     * When true, closing a visible ad posts the integer 10 on the bus.
     */
    private boolean mLeaveCheckIn = false;
    private Disposable mDisposable;

    /**
     * Static, so all helper instances share it. Each with call reassigns it from the same app
     * component.
     */
    private static PreferenceHelperImpl mSpfs;
    /**
     * Read once in with, so a limit stored later is not seen by this helper.
     */
    private int mMaxDailyAdmobClicks;

    public static FullNativeAdHelper with(Activity activity) {
        FullNativeAdHelper helper = new FullNativeAdHelper();
        helper.mActivity = activity;
        // Needs the app component, so App.onCreate must have run first.
        mSpfs = App.getAppComponent().preferenceHelper();
        helper.mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();
        return helper;
    }

    public FullNativeAdHelper bindShowType(int showType) {
        mShowType = showType;
        return this;
    }

    public FullNativeAdHelper bindData(CommonAdsBean commonAdsBean) {
        mCommonAdsBean = commonAdsBean;
        return this;
    }

    public FullNativeAdHelper bindLayout(int layoutId) {
        // findViewById returns null if the id is not in the activity's layout. build then throws
        // on setVisibility.
        mContainer = mActivity.findViewById(layoutId);
        return this;
    }

    public FullNativeAdHelper build() {
        mContainer.setVisibility(View.GONE);
        // Every String posted on the bus reaches this consumer, but only "extra_credits" acts. The
        // subscription lives until destroyAd disposes it.
        mDisposable = RxBus.getDefault().toDefaultFlowable(String.class, s -> {
            if ("extra_credits".equals(s)) {
                adClose();
            }
        });
        loadAd();
        return this;
    }

    public boolean getLoadStatus() {
        return mLoaded;
    }

    public void showUI(int show) {
        mContainer.setVisibility(1 == show ? View.VISIBLE : View.GONE);
    }

    /**
     * adClose uses this to ignore close events while the ad is hidden.
     */
    public boolean isAdVisible() {
        return mContainer.getVisibility() == View.VISIBLE;
    }

    public void setLeaveCheckIn(boolean leaveCheckIn) {
        mLeaveCheckIn = leaveCheckIn;
    }

    /**
     * Releases the bus subscription and the Facebook ad. It does not hide the frame or reset
     * mLoaded.
     */
    public void destroyAd() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mFbAd != null) {
            mFbAd.destroy();
        }
    }

    private void adClose() {
        // A close event while hidden does nothing, so it triggers no reload and no post of 10.
        if (!isAdVisible()) {
            return;
        }
        mContainer.setVisibility(View.GONE);
        if (mLeaveCheckIn) {
            RxBus.getDefault().post(10);//签到离开广告
        }
        loadAd();//广告关闭时，再加载
    }

    //每日点击次数未超过上限时才加载
    private void loadAd() {
        // Reset before the checks, so a skipped load also leaves getLoadStatus false.
        mLoaded = false;
        // The previous ad is destroyed even when the checks below stop a new load.
        if (mFbAd != null) {
            mFbAd.destroy();
        }
        // All of these must hold: show type 2, settings present, adStatus 1, and clicks today
        // below the limit. For example, with a limit of 5 and 5 stored clicks, 5 <= 5 returns
        // early.
        if (2 != mShowType || mCommonAdsBean == null || mCommonAdsBean.getAdStatus() != 1
                || mMaxDailyAdmobClicks <= mSpfs.getDailyAdmobClicks()) {
            return;
        }
        loadFacebookAd();
    }

    private void loadFacebookAd() {
        List<AdSourceFbBean> adSourceFb = mCommonAdsBean.getAdSourceFb();
        // mIndex keeps its value across loads. The next load starts at the source that last
        // succeeded, and a walk that ran past the end stays there.
        if (Util.listIsEmpty(adSourceFb) || mIndex >= adSourceFb.size()) {
            return;
        }
        // With three sources, three errors move mIndex from 0 to 1, 2 and then 3, and the size
        // check stops the chain.
        final AdSourceFbBean adSourceFbBean = adSourceFb.get(mIndex);
        // Final so the listener's callbacks read from this instance.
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
                // The frame is passed only for layout params. attachToRoot is false because the
                // view is added below, after the old one is removed.
                View adView = mActivity.getLayoutInflater().inflate(R.layout.ad_full_native, mContainer, false);
                TextView headline = adView.findViewById(R.id.ad_headline);
                TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
                headline.setText(nativeAd.getAdHeadline());
                callToAction.setText(nativeAd.getAdCallToAction());
                // Only the headline and the call to action are registered as clickable.
                nativeAd.registerViewForInteraction(adView, adView.findViewById(R.id.ad_fb_media),
                        Arrays.asList(headline, callToAction));
                //关闭按钮经由总线关闭广告
                adView.findViewById(R.id.ad_close).setOnClickListener(v -> RxBus.getDefault().post("extra_credits"));
                // Removes the earlier ad view so the frame holds only one.
                mContainer.removeAllViews();
                mContainer.addView(adView);
                mLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Read, add one, write back. The next loadAd compares this count with
                // mMaxDailyAdmobClicks.
                int dailyAdmobClicks = mSpfs.getDailyAdmobClicks();
                dailyAdmobClicks++;
                mSpfs.setDailyAdmobClicks(dailyAdmobClicks);
                MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
                myInterstitialAd.setAdSourceName(adSourceFbBean.getAdSourceName());
                myInterstitialAd.setAdFormatType(adSourceFbBean.getAdFormatType());
                myInterstitialAd.setAdPlaceID(adSourceFbBean.getAdPlaceID());
                myInterstitialAd.setAdPlace(mCommonAdsBean.getAdPlace());
                RxBus.getDefault().post(myInterstitialAd);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Stored before loadAd so the next loadAd or destroyAd can release it even while it is
        // still loading.
        mFbAd = nativeAd;
        nativeAd.loadAd();
    }
}
