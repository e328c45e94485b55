/*
 * Runs the after-call survey and its ads. When the intent's "isConnected" extra is true the list
 * offers call-quality options; otherwise it offers failure reasons and changes the title. The user
 * checks one option, and submit sends that option's code and text, with the room id, to the
 * presenter. Meanwhile a native ad is loaded into the placeholder frame, moving to the next cached
 * ad source after each failure. After submit, an interstitial from a separate ad config may be
 * shown. Every path that closes the screen also calls post(), which can notify other screens over
 * RxBus.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.endcall.EndCallContract;
import com.cyvetia.happycall.bean.AdBean;
import com.cyvetia.happycall.bean.TAdFbInterstitialBean;
import com.cyvetia.happycall.bean.TAdGmInterstitialBean;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.contarct.MyAdListener;
import com.cyvetia.happycall.helper.InterstitialAdHelper;
import com.cyvetia.happycall.helper.MyInterstitialAdHelper;
import com.cyvetia.happycall.model.bean.AdSourceBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.ContentBean;
import com.cyvetia.happycall.model.bean.MyInterstitialAd;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.endcall.EndcallPresenter;
import com.cyvetia.happycall.ui.adapter.InvestigationAdapter;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话结束页面
 */
public class EndCallActivity extends BaseActivity<EndcallPresenter> implements EndCallContract.View, View.OnClickListener {

    /**
     * 结束/关闭
     */
    @BindView(R.id.tv_close)
    TextView mTvClose;
    /**
     * 提交
     */
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Position in the cached ad-source list that refreshAd tries next. refreshAd wraps it back to
     * 0 when it has run past the end, and onAdFailedToLoad moves it forward by one.
     */
    private int index = 0;

    /**
     * Assigned in initEventAndData, which is why post() checks it for null before reading the
     * score flag.
     */
    private PreferenceHelperImpl spfs;
    private int mMaxDailyAdmobClicks;  // 每天广告点击数

    @BindView(R.id.tv_reason)
    TextView mTvReason;
    private InterstitialAdHelper mInterstitialAdHelper;

    /**
     * Set from the checked option on submit. When several options are checked, the last one wins.
     */
    private String mQualityCode;
    /**
     * Comes from the intent's "roomId" extra and is passed unchanged to presenter.submit.
     */
    private String mRoomId;

    /**
     * 广告的位置
     */
    @BindView(R.id.fl_adplaceholder)
    FrameLayout mFrameLayout;

    /**
     * The fields from here to mAdPlaceID describe the ad source being loaded. onAdClicked reports
     * them to the presenter, and onAdFailedToLoad logs mAdPlace.
     */
    private String mAdSourceName;
    private String mAdPlace;
    private String mAdFormatType;
    private String mAdPlaceID;
    private String mFirstAdFormatType;
    private String mFirstAdSourceName;
    private String mFirstAdPlaceID;
    /**
     * 广告来源数量
     */
    private int mSize;

    /**
     * 广告请求组件
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Survey options shared with the adapter. Each click leaves exactly one option checked; before
     * any click, none is checked.
     */
    private List<ContentBean> mDatas = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MyInterstitialAdHelper myInterstitialAdHelper;  // 插屏广告

    /**
     * Index i pairs a text with the code at the same index in answerQualityCode. The fill loop is
     * bounded by this array's length, so a shorter code array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] answerText = {"High quality voice , clearly.", "Occasional delay, does not affect the call.", "Caton,can't hear sound,it's worst. "};   // 记录答案选项
    private String[] answerQualityCode = {"10", "11", "12"};                                          // 答案选项对应的码值

    /**
     * Parallel to unAnswerQualityCode. The lengths must match for the same reason as the answered
     * options.
     */
    private String[] unAnswerText = {"By accident", "Not Available", "Poor call quality", "Other reasons"};  // 记录未接通的情况
    private String[] unAnswerQualityCode = {"20", "21", "22", "23"};                              // 未接通情形对应的码值

    /**
     * refreshAd requests an ad only when this is 1. If no cached ad config exists it keeps its
     * earlier value, which starts at 0, so nothing loads.
     */
    private int mAdStatus;

    @Override
    protected int getLayout() {
        return R.layout.activity_end_call;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Sizes the window to the full screen width and to the height of its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvClose.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        spfs = App.getAppComponent().preferenceHelper();
        mMaxDailyAdmobClicks = spfs.getMaxDailyAdmobClicks();

        // A missing extra counts as not connected, so the screen then shows the failure reasons.
        boolean isConnected = getIntent().getBooleanExtra("isConnected", false);
        mRoomId = getIntent().getStringExtra("roomId");

        if (isConnected) {
            // 已经接通了
            for (int i = 0; i < answerText.length; i++) {
                mDatas.add(new ContentBean(answerText[i], answerQualityCode[i]));
            }
        } else {
            for (int i = 0; i < unAnswerText.length; i++) {
                mDatas.add(new ContentBean(unAnswerText[i], unAnswerQualityCode[i]));
            }
            mTvReason.setText("FAILED, PLEASE SELECT FAILURE REASON");
        }

        // 如果没达到点击限制，就加载广告
        if (!AppCache.getInstance().isAdClickExceed()) {
            // 加载广告
            refreshAd();
        }

        // Runs after mDatas is filled, because the adapter is handed this same list.
        initRecycleView();

        MobileAds.initialize(this, getString(R.string.google_ad_appid));

        // Taken from a different cached config than the native ad. It loads at most one ad, does
        // not reload, and is shown only from the submit branch of onClick.
        CommonAdsBean adsBean = AppCache.getInstance().getCloseVoiceQualtityAds();
        MyInterstitialAdHelper.Builder builder = new MyInterstitialAdHelper.Builder()
                .setAdsBean(adsBean).setContext(mContext).setMaxLoading(1).setReplenish(false);

        myInterstitialAdHelper = builder.build();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        InvestigationAdapter investigationAdapter = new InvestigationAdapter(mDatas);
        investigationAdapter.setOnItemClickListener(new InvestigationAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Clears every flag and then checks the tapped row, which makes the list
                // single-choice. The same list is then passed back to the adapter to redraw it.
                for (ContentBean item : mDatas) {
                    item.setChecked(false);
                }
                mDatas.get(position).setChecked(true);
                if (investigationAdapter != null) {
                    investigationAdapter.setDatas(mDatas);
                }

            }
        });
        mRecyclerView.setAdapter(investigationAdapter);
    }

    /**
     * 广告调用入口，轮询广告来源数据
     */
    public void refreshAd() {
        // Reads the cached config again on every call, so a retry after a failure picks up the
        // source at the new index.
        CommonAdsBean commonAdsBean = AppCache.getInstance().getVoiceQualtityAds();
        // 首先判断是否有广告数据
        if (commonAdsBean != null) {
            mAdPlace = commonAdsBean.getAdPlace();
            mAdStatus = commonAdsBean.getAdStatus();
            List<AdSourceBean> listAdSource = commonAdsBean.getAdSource();
            if (!Util.listIsEmpty(listAdSource)) {
                mSize = listAdSource.size();
                // Example: with 3 sources and index 3, the index resets to 0 and the first source
                // is tried again.
                if (index > mSize - 1) {
                    index = 0;
                }
                AdSourceBean adSourceBean = listAdSource.get(index);
                // For a null entry, the source fields keep the values from the previous attempt.
                if (adSourceBean != null) {
                    mAdSourceName = adSourceBean.getAdSourceName();
                    mAdFormatType = adSourceBean.getAdFormatType();
                    mAdPlaceID = adSourceBean.getAdPlaceID();
                }
            }
        }

        if (mAdStatus != 1) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(this, mAdPlaceID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // An ad that arrives after onDestroy is released at once.
                if (isDestroyed()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                // The earlier ad is released before it is replaced, so only one ad is held at a
                // time; onDestroy releases whichever one is current.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                if (unifiedNativeAd != null) {
                    nativeAd = unifiedNativeAd;
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.activity_ad_end_call, null);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Any earlier ad view is removed first, so the placeholder holds a single ad.
                    if (mFrameLayout != null) {
                        mFrameLayout.removeAllViews();
                        mFrameLayout.addView(adView);
                    }
                }
            }
        });

        // Video ads in this slot start with sound off.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                LogUtils.d("", mAdPlace + "----------onAdFailedToLoad---------------" + i);
                // Retries with the next source until every source has been tried. Example: 3
                // sources failing at index 2 leaves index at 3, the check 3 <= 2 fails, and
                // loading stops; a later refreshAd call would wrap back to 0.
                index++;
                if (index <= mSize - 1) {
                    refreshAd();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.d("", "----------onAdClicked---------------");
                // Reports the click with the source fields current at that moment.
                mPresenter.clickAds(mAdSourceName, mAdFormatType, mAdPlaceID, mAdPlace);
            }
        }).build();

        AdRequest request = new AdRequest.Builder().addTestDevice("BBEA8364C7CB5543C5C0EA496FFD3446").build();
        adLoader.loadAd(request);
    }



    /**
     * Registers every asset view with the ad view, then fills the headline and media. A missing
     * body or call-to-action is hidden with INVISIBLE, which keeps its space in the layout. A
     * missing icon uses GONE, which removes its space.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, so the ad is bound to views that are already registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                // Close finishes the screen without submitting anything.
                finish();
                post();
                break;
            case R.id.tv_submit:
                // Submits every checked option. Because of single selection that is at most one;
                // if none is checked, nothing is sent but the screen still proceeds to close.
                if (!Util.listIsEmpty(mDatas)) {
                    for (ContentBean item : mDatas) {
                        if (item.isChecked()) {
                            mQualityCode = item.getQualityCode();
                            mPresenter.submit(mRoomId, mQualityCode, item.getContent());
                        }
                    }
                }

                // The interstitial is shown only when the click limit has not been reached and the
                // helper holds a loaded ad; in every other case the screen closes at once.
                if (!AppCache.getInstance().isAdClickExceed()) {
                    if (myInterstitialAdHelper != null && myInterstitialAdHelper.haveAd()) {
                        myInterstitialAdHelper.show(new MyAdListener() {
                            @Override
                            public void onAdClicked(AdBean adsBean) {
                                // Copies the clicked ad's details into an event and raises the
                                // daily click count for its kind (Google or Fb). It then posts the
                                // event on RxBus. This callback does not finish the activity
                                // itself.
                                MyInterstitialAd myInterstitialAd = new MyInterstitialAd();
                                myInterstitialAd.setAdFormatType(adsBean.getAdFormatType());
                                myInterstitialAd.setAdPlace(adsBean.getAdPlace());
                                myInterstitialAd.setAdPlaceID(adsBean.getAdPlaceID());
                                myInterstitialAd.setAdSourceName(adsBean.getAdSourceName());

                                if (adsBean instanceof TAdGmInterstitialBean) {
                                    // Read, add one, write back: a stored count of 4 becomes 5.
                                    int dailyAdmobClicks = spfs.getDailyAdmobClicks();
                                    dailyAdmobClicks += 1;
                                    spfs.setDailyAdmobClicks(dailyAdmobClicks);
                                    myInterstitialAd.setGoogleAd(((TAdGmInterstitialBean) adsBean).getInterstitialAd());
                                } else if (adsBean instanceof TAdFbInterstitialBean) {
                                    int dailyAdFbClicks = spfs.getDailyAdFbClicks();
                                    dailyAdFbClicks += 1;
                                    spfs.setDailyAdFbClicks(dailyAdFbClicks);

                                    myInterstitialAd.setFbAd(((TAdFbInterstitialBean) adsBean).getInterstitialAd());
                                }

                                RxBus.getDefault().post(myInterstitialAd);
                            }

                            @Override
                            public void onNothing() {
                                // Here, and in onAdClosed, the screen closes the same way as when
                                // no ad is shown.
                                finish();
                                post();
                            }

                            @Override
                            public void onAdClosed() {
                                finish();
                                post();
                            }
                        });
                    } else {
                        finish();
                        post();
                    }

                } else {
                    finish();
                    post();
                }

                break;

        }
    }

    private void post() {
        // Posts 1 only when the score preference is on.
        if (spfs != null && spfs.isShowScore()) {
            RxBus.getDefault().post(1);//发送RxBus
        }
    }

    @Override
    public void toClose() {
        // Called by the presenter. It posts "extra_credits" and then runs the usual post() before
        // finishing.
        RxBus.getDefault().post("extra_credits");//发送
        post();
        finish();
    }
}
