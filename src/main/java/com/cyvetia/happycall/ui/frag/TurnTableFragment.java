/*
 * Runs a prize-wheel screen. A spin is allowed only when the spin count down has ended, the daily
 * limits allow it and the wheel interstitial reports as loaded. A points result then turns the
 * wheel to the slot holding that value, and endAnimation shows a credits dialog. Closing the
 * dialog starts the next count down and flies a copy of mIvStart along a curve to the
 * total-credits icon. Three rewarded video slots are tried in turn, each reloaded when it closes,
 * and a separate video count down gates the watch button. Flags shared by click handlers, ad
 * callbacks, timers and presenter results carry the state between these steps.
 */
package com.cyvetia.happycall.ui.frag;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseFragment;
import com.cyvetia.happycall.base.contract.turntable.TurnTableContract;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.helper.FbInterstitialAdHelper;
import com.cyvetia.happycall.helper.GoogleInterstitialAdHelper;
import com.cyvetia.happycall.model.bean.AdSourceBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.DistriDataBean;
import com.cyvetia.happycall.model.bean.DistriResBean;
import com.cyvetia.happycall.model.bean.MarqueeBean;
import com.cyvetia.happycall.model.bean.MarqueeDataBean;
import com.cyvetia.happycall.model.bean.MarqueeResBean;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.turntable.TurnTablePresenter;
import com.cyvetia.happycall.ui.act.CheckInActivity;
import com.cyvetia.happycall.ui.act.DistributionActivity;
import com.cyvetia.happycall.ui.act.InviteActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.cyvetia.happycall.widget.GuideDialog;
import com.cyvetia.happycall.widget.LuckPanLayout;
import com.cyvetia.happycall.widget.NumberRunningTextView;
import com.cyvetia.happycall.widget.RemindGetCreditsDialog;
import com.cyvetia.happycall.widget.RotatePan;
import com.cyvetia.happycall.widget.VerticalMarqueeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the wheel's animation-end listener, the click listener for its own buttons and the
 * presenter's view. All work runs from callbacks, so the fields below are the only link between
 * one step and the next.
 */
public class TurnTableFragment extends BaseFragment<TurnTablePresenter> implements LuckPanLayout.AnimationEndListener, View.OnClickListener, TurnTableContract.View {

    @BindView(R.id.tv_total_credits)
    NumberRunningTextView mTvTotalCredits;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_count_time)
    TextView mTvCountTime;
    @BindView(R.id.tv_watch_video)
    TextView mTvWatchVideo;
    @BindView(R.id.tv_check_in)
    TextView mTvCheckIn;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.luckpan_layout)
    LuckPanLayout mLuckPanLayout;
    @BindView(R.id.rotatePan)
    RotatePan mRotatePan;
    @BindView(R.id.iv_go)
    ImageView mIvGo;
    @BindView(R.id.tv_today_credits)
    TextView mTvTodayCredits;
    @BindView(R.id.tv_wheel_time)
    TextView mTvWheelTime;
    @BindView(R.id.iv_total_points)
    ImageView mIvTotalPoints;
    @BindView(R.id.marquee_root)
    VerticalMarqueeLayout marqueeRoot;
    @BindView(R.id.iv_start)
    ImageView mIvStart;
    @BindView(R.id.iv_reward)
    ImageView mIvReward;
    private GuideDialog mGuideDialog;

    private CreditsDialog mCreditsDialog;

    //The welfare points corresponding to 8 positions in the turntable
    private int[] pointsArr = {5, 10, 20, 50, 100, 2, 200, 500};
    /**
     * Points won on the last spin as received in getPlayWheelResult. Passed to the credits dialog
     * with mTotalPoints once the wheel stops.
     */
    private int mPoints;
    private int mTotalPoints;
    /**
     * False while the spin count down is ticking. The timer sets it on each tick and restores it
     * on finish, and rotation refuses to spin while it is false.
     */
    private boolean mIsCountDownComplete = true;
    /**
     * Same role for the video count down. A rewarded ad that finishes loading enables the watch
     * button only when this is true.
     */
    private boolean mIsVideoCountDownComplete = true;
    /**
     * Enables showVideoAds. Set by a load callback or by videoTimer finishing with any slot
     * loaded, and cleared after every video attempt.
     */
    private boolean mIsVideoClickable = false;

    /**
     * Interstitial shown before each spin; its load status also decides whether the pointer is
     * drawn active.
     */
    private GoogleInterstitialAdHelper mWheelAdsHelper;
    /**
     * Interstitial shown after the credits fly-in, but only when the last ad type was the wheel.
     */
    private FbInterstitialAdHelper mCloseWheelAdsHelper;
    /**
     * Three rewarded slots are kept loading side by side so one may be ready while another reloads
     * after being shown.
     */
    private RewardedAd mFirstRewardedAd;
    private RewardedAd mSecondRewardedAd;
    private RewardedAd mThirdRewardedAd;
    /**
     * record the time of loading advertisement,
     * so as to reload advertisement every 50 minutes to ensure that the advertisement is loaded successfully
     */
    private long mChangeAdsTime = System.currentTimeMillis();
    /**
     * interval to play turntable, in seconds
     */
    private int mWheelInterval = App.getAppComponent().preferenceHelper().getWheelInterval();
    /**
     * interval to watch video, in seconds
     */
    private int mVideoInterval = App.getAppComponent().preferenceHelper().getVideoInterval();
    /**
     * Reused buffer that getPosTan fills with the x and y of the current point on the fly-in
     * curve.
     */
    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;
    /**
     * Next video slot to try, 1 to 3. Cycles 1, 2, 3, 1 as ads are shown or skipped.
     */
    private int mAdsVideoPosition = 1;
    private int mAdsWheelPosition = 1;
    /**
     * type of the last shown ad: 0 = wheel, 1 = video.
     * The close wheel ad is only shown after the wheel.
     */
    private int mShowAdType = 0;
    /**
     * the wheel was clicked, keep the pointer gray until the count down ends.
     */
    private boolean mHasClicked = false;
    /**
     * to filter quick click.
     */
    private long delay = 0;
    /**
     * whether hiding this tab counts as leaving the wheel; skipped once after a wheel ad is shown.
     */
    private boolean mIsAddTabTime = true;
    // every 50 minutes to reload ad.
    private static final long _50min = 50 * 60 * 1000;

    private RemindGetCreditsDialog mRemindGetCreditsDialog;

    /**
     * time of the last ad refresh request, refreshed at most every 2 mins.
     */
    private long mRefreshAdTime = System.currentTimeMillis();
    /**
     * Place IDs of the three video slots as picked from the cached ad sources when each slot was
     * last created.
     */
    private String mFirstVideoAdPlaceID;
    private String mSecondVideoAdPlaceID;
    private String mThirdVideoAdPlaceID;
    /**
     * Read once in initEventAndData. Later changes to the stored limit do not reach the credits
     * dialog check.
     */
    private int mMaxDailyAdmobClicks;
    /**
     * Assigned in initEventAndData. Click handlers and dialog listeners read it, so they rely on
     * that method having run.
     */
    private PreferenceHelperImpl mSpfs;
    /**
     * Videos are shown only when this is 1. Each createAndLoadRewardedAd call overwrites it, so
     * the last call's cached status wins.
     */
    private int mRewardAdStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_turn_table;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mTvInvite.setOnClickListener(this);
        mTvWatchVideo.setOnClickListener(this);
        mTvCheckIn.setOnClickListener(this);
        mIvGo.setOnClickListener(this);
        mIvReward.setOnClickListener(this);
        mSpfs = App.getAppComponent().preferenceHelper();
        showCredits();
        showWheelTime();

        //1 = open Distribution plan
        if (mSpfs.getIsDistributionPlan() == 1) {
            mIvReward.setVisibility(View.VISIBLE);
        }
        mMaxDailyAdmobClicks = mSpfs.getMaxDailyAdmobClicks();

        // When the wheel stops, endAnimation is called with the slot it landed on.
        mLuckPanLayout.setAnimationEndListener(this);
        // Slots 1 and 2 fall back to the first ad source when fewer sources are cached. With one
        // source, all three load the same place ID.
        mFirstRewardedAd = createAndLoadRewardedAd(0);
        mSecondRewardedAd = createAndLoadRewardedAd(1);
        mThirdRewardedAd = createAndLoadRewardedAd(2);

        //ad for wheel
        CommonAdsBean wheelAdsBean = AppCache.getInstance().getWheelAds();
        // Built from the cached wheel ad config; rotation and the timer query its load status.
        mWheelAdsHelper = GoogleInterstitialAdHelper.with(getActivity())
                .bindData(wheelAdsBean)
                .build();

        //ad for close wheel and show FB ad.
        CommonAdsBean adsBean = AppCache.getInstance().getCloseWheelAds();
        mCloseWheelAdsHelper = FbInterstitialAdHelper.with(getActivity())
                .bindData(adsBean)
                .build();

        //network, get marquee and distribution data
        mPresenter.getMarquee();
        // A positive pool total in the result opens the reminder dialog.
        mPresenter.getDistriData();
    }

    /**
     * Uses the given inflater or builds one from the activity. It inflates without attaching, so
     * the caller hands the views to the marquee through setViewList.
     */
    private View inflateView(LayoutInflater inflater, VerticalMarqueeLayout vmlContainer, String name, String info) {
        View view = (inflater == null ? LayoutInflater.from(getActivity()) : inflater).inflate(R.layout.marquee_item, vmlContainer, false);
        TextView tvName = view.findViewById(R.id.marquee_name);
        TextView tvInfo = view.findViewById(R.id.marquee_desc);
        tvName.setText(name);
        tvInfo.setText(info);
        return view;
    }

    /**
     * Creates and loads the rewarded video ad of the given slot from the cached video ad sources.
     * Falls back to the first source when the slot has no source of its own.
     *
     * @return the rewarded ad, or null when there are no video ad sources
     */
    public RewardedAd createAndLoadRewardedAd(int position) {
        CommonAdsBean videoAds = AppCache.getInstance().getVideoAds();
        RewardedAd rewardedAd = null;
        if (videoAds != null) {
            // Stored before the source list is checked, so a config with an empty list still
            // updates the status.
            mRewardAdStatus = videoAds.getAdStatus();
            List<AdSourceBean> adSourceList = videoAds.getAdSource();
            if (!Util.listIsEmpty(adSourceList)) {
                // Index check for the fallback. With 2 sources, position 1 takes index 1, and
                // position 2 fails 2 <= 1 and takes index 0.
                AdSourceBean sourceBean = adSourceList.get(position <= adSourceList.size() - 1 ? position : 0);
                if (position == 0) {
                    mFirstVideoAdPlaceID = sourceBean.getAdPlaceID();
                    rewardedAd = new RewardedAd(getActivity(), mFirstVideoAdPlaceID);
                } else if (position == 1) {
                    mSecondVideoAdPlaceID = sourceBean.getAdPlaceID();
                    rewardedAd = new RewardedAd(getActivity(), mSecondVideoAdPlaceID);
                } else if (position == 2) {
                    mThirdVideoAdPlaceID = sourceBean.getAdPlaceID();
                    rewardedAd = new RewardedAd(getActivity(), mThirdVideoAdPlaceID);
                }
                // If the video count down is still running, the button stays disabled here, and
                // videoTimer.onFinish enables it later.
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        if (mIsVideoCountDownComplete) {
                            mIsVideoClickable = true;
                            // The view may already be unbound when the load finishes, so it is
                            // checked before use.
                            if (mTvWatchVideo != null) {
                                mTvWatchVideo.setBackgroundResource(R.drawable.bg_turn_table_one);
                            }
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        LogUtils.d("", "===============onRewardedAdFailedToLoad===============" + errorCode);
                    }
                };
                // Loading is asynchronous, so the returned ad is usually not loaded yet. Callers
                // check isLoaded before showing it.
                rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            }
        }
        return rewardedAd;
    }

    /**
     * Reads the cached totals rather than a server response. It runs on resume, at start and after
     * each fly-in animation.
     */
    private void showCredits() {
        if (mTvTodayCredits != null) {
            mTvTotalCredits.setContent(AppCache.getInstance().getTotalCredits() + "");
        }
        if (mTvTodayCredits != null) {
            mTvTodayCredits.setText(AppCache.getInstance().getTodayCredits() + "");
        }
    }

    /**
     * Shows the cached count of spins left; refreshed after each spin result.
     */
    private void showWheelTime() {
        if (mTvWheelTime != null) {
            mTvWheelTime.setText(AppCache.getInstance().getLeftWheelTime() + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showCredits();
    }

    /**
     * play the wheel: checks the count down and the daily limits, then shows the wheel ad.
     */
    public void rotation() {
        // A spin during the count down only shows the tip toast.
        if (!mIsCountDownComplete) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ToastUtil.shortShow(activity.getString(R.string.tips_play_wheel));
            }
            return;
        }
        // Marks the wheel as the last ad type, so the fly-in after this spin's dialog shows the
        // close-wheel ad.
        mShowAdType = 0;
        //If the arrital number is less than today's max turns, you can continue to play wheel
        int dailyWheels = mSpfs.getMaxDailyWheels();
        int dailyWheelsValue = mSpfs.getDailyWheels();
        // With a daily maximum of 10 and 9 used, this passes and the count becomes 10. The next
        // call fails 10 > 10 and shows the used-up toast.
        if (dailyWheels > dailyWheelsValue && !AppCache.getInstance().isAdClickExceed()) {
            if (mWheelAdsHelper != null && mWheelAdsHelper.getLoadStatus()) {
                // The next hide of this tab then skips the leave count, and onHiddenChanged resets
                // the flag.
                mIsAddTabTime = false;
                // The spin is counted before the ad is shown, so it counts even if the ad does not
                // appear.
                dailyWheelsValue += 1;
                mSpfs.setDailyWheels(dailyWheelsValue);
                // Stops getWheelAdsLoadStatus from turning the pointer active again until the
                // timer finishes.
                mHasClicked = true;
                if (mIvGo != null) {
                    mIvGo.setImageResource(R.mipmap.pointer_gray);
                }
                // Re-checks the click limit and load status inside, which both just passed here.
                showInterstitialAd();
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ToastUtil.shortShow(activity.getString(R.string.tips_play_wheel));
                }
            }
        } else {
            ToastUtil.shortShow("All the times of the day have been used up");
        }
    }

    /**
     * show wheel ad.
     * If the ad click limit is exceeded, the ad is not shown.
     */
    private void showInterstitialAd() {
        if (AppCache.getInstance().isAdClickExceed()) {
            return;
        }
        if (mWheelAdsHelper != null && mWheelAdsHelper.getLoadStatus()) {
            mWheelAdsHelper.showAds();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ToastUtil.shortShow(activity.getString(R.string.tips_play_wheel));
            }
        }
    }


    /**
     * show close wheel ad to FB ad.
     * If the ad click limit is exceeded, the ad is not shown.
     */
    private void showCloseWheelAds() {
        if (AppCache.getInstance().isAdClickExceed()) {
            return;
        }
        if (mCloseWheelAdsHelper != null && mCloseWheelAdsHelper.getLoadStatus()) {
            mCloseWheelAdsHelper.showAds();
        } else {
            LogUtils.d("", "mCloseWheelAdsHelper=广告未加载成功");
        }
    }

    /**
     * loop ends to show dialog
     *
     * @param position
     */
    @Override
    public void endAnimation(int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (mCreditsDialog == null) {
                mCreditsDialog = new CreditsDialog(activity);
            }
            if (mCreditsDialog != null) {
                mCreditsDialog.setDatas(mPoints, mTotalPoints);
                mCreditsDialog.setOnClickListener(() ->
                        {
                            //Only start the count down and the credits animation while the daily admob clicks are not used up.
                            if (mMaxDailyAdmobClicks > mSpfs.getDailyAdmobClicks()) {
                                // The spin count down starts only when the user taps the dialog.
                                // Until then mIsCountDownComplete stays true.
                                timer.start();
                                if (mIvGo != null) {
                                    mIvGo.setImageResource(R.mipmap.pointer_black);
                                }
                                // Runs the fly-in, whose end refreshes the credits and may show
                                // the close-wheel ad. In the else branch neither happens.
                                addCart(mIvStart);
                            } else {
                                if (mIvGo != null) {
                                    mIvGo.setImageResource(R.mipmap.pointer_black);
                                }
                            }
                        }
                );
                // Avoids showing a dialog window on an activity that is finishing.
                if (!activity.isFinishing()) {
                    mCreditsDialog.show();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("", "--------hidden-------------" + hidden);
        if (!hidden) {
            //every 2 mins request an ad refresh.
            long currentTime = System.currentTimeMillis();
            // Two minutes is 120000 ms. A show 125000 ms after the last refresh posts the event
            // and resets the time; one at 90000 ms does nothing.
            if (currentTime - mRefreshAdTime > (1000 * 60 * 2)) {
                mRefreshAdTime = System.currentTimeMillis();
                // Posts the integer event 13 on the app's RxBus.
                RxBus.getDefault().post(13);
            }
            //reload the wheel ad when it was loaded more than 50 minutes ago
            if (currentTime - mChangeAdsTime > _50min) {
                // mChangeAdsTime is updated only by a spin result, so after 50 minutes every show
                // reloads the wheel ad until the next spin.
                if (mWheelAdsHelper != null) {
                    mWheelAdsHelper.reloadAds();
                }
            }
            // Only slots that exist and are not loaded are recreated. A slot that was null for
            // lack of sources stays null.
            if (mFirstRewardedAd != null && !mFirstRewardedAd.isLoaded()) {
                mFirstRewardedAd = createAndLoadRewardedAd(0);
            }
            if (mSecondRewardedAd != null && !mSecondRewardedAd.isLoaded()) {
                mSecondRewardedAd = createAndLoadRewardedAd(1);
            }
            if (mThirdRewardedAd != null && !mThirdRewardedAd.isLoaded()) {
                mThirdRewardedAd = createAndLoadRewardedAd(2);
            }
        } else {
            if (mIsAddTabTime) {
                //Every server-given number of times a user leaves the turntable, the ad is refreshed.
                int leaveWheelTime = AppCache.getInstance().getLeaveWheelTime();
                // The leave count lives in AppCache and is kept across fragment instances.
                leaveWheelTime = leaveWheelTime + 1;
                AppCache.getInstance().setLeaveWheelTime(leaveWheelTime);
                LogUtils.d("", "-----------leaveWheelTime------------" + leaveWheelTime);
                LogUtils.d("", "-----------leaveWheelTime%3------------" + leaveWheelTime % 3);
                // With a server value of 3, leaves 3, 6 and 9 trigger a refresh. The cast requires
                // the hosting activity to be MainActivity.
                if (leaveWheelTime > 0 && leaveWheelTime % AppCache.getInstance().getServerLeaveWheelTime() == 0) {
                    if (getActivity() != null) {
                        if (!AppCache.getInstance().isAdClickExceed()) {
                            ((MainActivity) getActivity()).refreshAd();
                        }
                    }
                }
            }
            // Reset on every hide, so only the first hide after a wheel ad is skipped.
            mIsAddTabTime = true;
        }
    }

    /**
     * The duration is read from mWheelInterval when this field is initialised, which works only
     * because that field is declared above this one; fields initialise in text order, so moving
     * this timer higher would give it a zero duration. For example, an interval of 30 gives a
     * 30000 ms countdown that ticks every 1000 ms.
     */
    CountDownTimer timer = new CountDownTimer(mWheelInterval * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mIsCountDownComplete = false;
            if (mTvCountTime != null) {
                // Whole seconds left, rounded down; 29500 ms shows 29.
                mTvCountTime.setText("" + millisUntilFinished / 1000);
            }
        }

        @Override
        public void onFinish() {
            mIsCountDownComplete = true;
            mHasClicked = false;
            if (mTvCountTime != null) {
                mTvCountTime.setText("");

                if (mWheelAdsHelper != null && mWheelAdsHelper.getLoadStatus()) {
                    if (mIvGo != null) {
                        mIvGo.setImageResource(R.mipmap.pointer);
                    }
                } else {
                    if (mIvGo != null) {
                        mIvGo.setImageResource(R.mipmap.pointer_gray);
                    }
                }
            }
        }
    };

    /**
     * Also depends on field order: mVideoInterval is declared above, so an interval of 60 gives a
     * 60000 ms count down. Started when any rewarded ad closes.
     */
    CountDownTimer videoTimer = new CountDownTimer(mVideoInterval * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mIsVideoCountDownComplete = false;
            LogUtils.d("", "-----------观看视频间隔---------------" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            mIsVideoCountDownComplete = true;

            // Any one loaded slot is enough to re-enable the watch button.
            if (mFirstRewardedAd.isLoaded() || mSecondRewardedAd.isLoaded() || mThirdRewardedAd.isLoaded()) {
                mIsVideoClickable = true;
                // 视频广告加载完成
                mTvWatchVideo.setBackgroundResource(R.drawable.bg_turn_table_one);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go:
                rotation();
                break;
            case R.id.tv_invite:
                startActivity(new Intent(getContext(), InviteActivity.class));
                break;
            case R.id.tv_check_in:
                // Two taps 1500 ms apart open the check-in screen once, because 1500 is not
                // greater than 2000.
                if (System.currentTimeMillis() - delay > 2000) {
                    delay = System.currentTimeMillis();
                    startActivity(new Intent(getContext(), CheckInActivity.class));
                }
                break;
            case R.id.iv_reward:
                Intent intent = new Intent(getContext(), DistributionActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.tv_watch_video:
                LogUtils.d("", "=========mAdsVideoPosition============" + mAdsVideoPosition);
                LogUtils.d("", "=========第一个广告是否加载成功============" + (mFirstRewardedAd != null && mFirstRewardedAd.isLoaded()));
                LogUtils.d("", "=========第二个广告是否加载成功============" + (mSecondRewardedAd != null && mSecondRewardedAd.isLoaded()));
                LogUtils.d("", "=========第三个广告是否加载成功============" + (mThirdRewardedAd != null && mThirdRewardedAd.isLoaded()));
                LogUtils.d("", "-----------观看视频间隔-----------------" + mVideoInterval);

                // Marks video as the last ad type, so the fly-in after the video dialog skips the
                // close-wheel ad.
                mShowAdType = 1;

                int maxDailyVideoClicksValue = mSpfs.getMaxDailyVideoClicks();
                LogUtils.d("", "-----------视频最大点击数-----------------" + maxDailyVideoClicksValue);

                int dailyVideoClicksValue = mSpfs.getDailyVideoClicks();
                LogUtils.d("", "-----------当日视频点击数-----------------" + dailyVideoClicksValue);

                // The video button can be clicked only when the number is less than the maximum number of video clicks this day.
                if (dailyVideoClicksValue < maxDailyVideoClicksValue && !AppCache.getInstance().isVideoExceed()) {
                    // Further gated inside by mIsVideoClickable and mRewardAdStatus.
                    showVideoAds();
                } else {
                    ToastUtil.shortShow("The number of videos watched on that day has been fully used.");
                }
                break;
        }
    }

    /**
     * Tries the slot named by mAdsVideoPosition and falls through to the next when it is not
     * loaded. With position 1, slot one not loaded and slot two loaded, slot two is shown and
     * position becomes 3. If slot three is also tried and not loaded, position resets to 1 and a
     * toast is shown without retrying slot one.
     */
    private void showVideoAds() {
        if (mIsVideoClickable && mRewardAdStatus == 1) {
            if (mFirstRewardedAd.isLoaded() && mAdsVideoPosition == 1) {
                //Click the total video clicks that day plus 1
                mSpfs.setDailyVideoClicks(mSpfs.getDailyVideoClicks() + 1);
                LogUtils.d("", "========加载第一个广告============");

                // Closing reloads this slot and starts the video count down. Earning the reward
                // asks the presenter to report the view, and the result arrives in getVideoResult.
                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdClosed() {
                        //After the advertisement is closed, load a new advertisement and start counting down
                        mFirstRewardedAd = createAndLoadRewardedAd(0);
                        videoTimer.start();
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        //Interface call, let the server to reward the interface for one watched, and call after the callback return value is obtained
                        mPresenter.finishVideo();
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                    }
                };
                mFirstRewardedAd.show(getActivity(), adCallback);

                // Advanced right after show is called, so the next click starts from slot two.
                mAdsVideoPosition = 2;

            } else {
                // Slot one was skipped because it was not loaded or not the current slot, so the
                // search moves on to slot two.
                if (mAdsVideoPosition == 1) {
                    mAdsVideoPosition = 2;
                }
                // The daily video count rises only when an ad is actually shown.
                if (mSecondRewardedAd.isLoaded() && mAdsVideoPosition == 2) {
                    LogUtils.d("", "========加载第二个广告============");
                    //Click the total video clicks that day plus 1
                    mSpfs.setDailyVideoClicks(mSpfs.getDailyVideoClicks() + 1);
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdClosed() {
                            //After the advertisement is closed, load a new advertisement and start counting down
                            mSecondRewardedAd = createAndLoadRewardedAd(1);
                            videoTimer.start();
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            //Interface call, let the server to reward the interface for one watched, and call after the callback return value is obtained
                            mPresenter.finishVideo();
                        }

                        @Override
                        public void onRewardedAdOpened() {
                        }
                    };
                    mSecondRewardedAd.show(getActivity(), adCallback);
                    mAdsVideoPosition = 3;

                } else {
                    // Same move on from slot two to slot three.
                    if (mAdsVideoPosition == 2) {
                        mAdsVideoPosition = 3;
                    }
                    if (mThirdRewardedAd.isLoaded() && mAdsVideoPosition == 3) {
                        LogUtils.d("", "========加载第三个广告============");
                        //Click the total video clicks that day plus 1
                        mSpfs.setDailyVideoClicks(mSpfs.getDailyVideoClicks() + 1);
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdClosed() {
                                //After the advertisement is closed, load a new advertisement and start counting down
                                mThirdRewardedAd = createAndLoadRewardedAd(2);
                                videoTimer.start();
                            }

                            @Override
                            public void onUserEarnedReward(RewardItem reward) {
                                //Interface call, let the server to reward the interface for one watched, and call after the callback return value is obtained
                                mPresenter.finishVideo();
                            }
                        };
                        mThirdRewardedAd.show(getActivity(), adCallback);
                        // After slot three, the cycle returns to slot one.
                        mAdsVideoPosition = 1;
                    } else {
                        // No slot was usable, so the cycle restarts at slot one on the next click.
                        mAdsVideoPosition = 1;
                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                        ToastUtil.shortShow("The rewarded ad wasn't loaded yet.");
                    }
                }
            }
            // The button is disabled after any attempt, even when nothing was shown. A later load
            // callback or the video timer enables it again.
            mIsVideoClickable = false;
            mTvWatchVideo.setBackgroundResource(R.drawable.bg_turn_table_two);
        }
    }

    @Override
    public void getPlayWheelResult(PointsResBean bean) {
        if (bean.getCode() == 0) {
            PointsBean pointsBean = bean.getData();
            if (pointsBean != null) {
                mPoints = pointsBean.getPoints();
                mTotalPoints = pointsBean.getTotalPoints();
                int position = 0;
                for (int i = 0; i < pointsArr.length; i++) {
                    if (pointsArr[i] == mPoints) {
                        position = i;
                        break;
                    }
                }
                // A successful spin result counts as the reference time for the 50-minute wheel ad
                // reload.
                mChangeAdsTime = System.currentTimeMillis();
                mLuckPanLayout.rotate(position, 100);
                //Each time the user plays wheel, reduce by once
                showWheelTime();
            }
        } else {
            // Non-zero codes only toast the server message; the wheel does not turn.
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void getVideoResult(PointsResBean bean) {
        if (bean.getCode() == 0) {
            PointsBean pointsBean = bean.getData();
            if (pointsBean != null) {
                int points = pointsBean.getPoints();
                int totalPoints = pointsBean.getTotalPoints();
                boolean videoExceed = pointsBean.isVideoExceed();
                // Stored so the next watch click can refuse once the server reports the daily
                // video limit.
                AppCache.getInstance().setVideoExceed(videoExceed);

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    CreditsDialog creditsDialog = new CreditsDialog(activity);
                    creditsDialog.setDatas(points, totalPoints);
                    creditsDialog.setOnClickListener(new CreditsDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            addCart(mIvStart);
                        }
                    });
                    if (!activity.isFinishing()) {
                        creditsDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void getMarqueeResult(MarqueeResBean bean) {
        if (bean != null) {
            MarqueeDataBean data = bean.getData();
            if (data != null) {
                List<MarqueeBean> dataList = data.getList();
                if (!Util.listIsEmpty(dataList)) {
                    List<View> viewList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        MarqueeBean marqueeBean = dataList.get(i);
                        if (marqueeBean != null) {
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            String info = "";
                            info += marqueeBean.getFriendSip() + " earns " + marqueeBean.getPoints() + " credits for you";
                            viewList.add(inflateView(inflater, marqueeRoot, "", info));
                            marqueeRoot.setViewList(viewList);
                        }
                    }
                    if (marqueeRoot != null) {
                        marqueeRoot.setVisibility(View.VISIBLE);
                    }
                }
            }
            LogUtils.d("", bean.getMsg() + "");
        }
    }

    @Override
    public void getWheelAdsLoadStatus() {
        if (!mHasClicked) {

            if (mIvGo != null) {
                mIvGo.setImageResource(R.mipmap.pointer);
            }
        }
        LogUtils.d("", "----------广告加载成功---------------onAdLoaded--------------------------");
    }

    @Override
    public void getDistriDataResult(DistriResBean bean) {
        if (bean != null) {
            DistriDataBean data = bean.getData();
            if (data != null) {
                int points = data.getTotalPoolPoints();
                if (points > 0) {
                    if (mContext != null) {
                        mRemindGetCreditsDialog = new RemindGetCreditsDialog(mContext, points);
                        mRemindGetCreditsDialog.setOnClickListener(new RemindGetCreditsDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                if (App.getAppComponent().preferenceHelper().isShowDistriGuide()) {
                                    mGuideDialog = new GuideDialog(getContext());
                                    mGuideDialog.show();
                                } else {
                                    Intent intent = new Intent(getContext(), DistributionActivity.class);
                                    getContext().startActivity(intent);
                                }

                            }
                        });
                        mRemindGetCreditsDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The timers are cancelled so their callbacks do not run after the fragment is destroyed.
        // The Facebook ads are released. Dialogs that are still open are dismissed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (videoTimer != null) {
            videoTimer.cancel();
        }
        if (mCloseWheelAdsHelper != null) {
            mCloseWheelAdsHelper.destroyAd();
        }
        if (mCreditsDialog != null) {
            mCreditsDialog.dismiss();
        }
        if (mRemindGetCreditsDialog != null) {
            mRemindGetCreditsDialog.dismiss();
        }
        if (mGuideDialog != null) {
            mGuideDialog.dismiss();
        }
    }

    /**
     * Adds a temporary copy of the given image to mRl and moves it along a curve to the
     * total-points icon over one second. It removes the copy when done.
     */
    private void addCart(final ImageView goods) {
        ImageView goodsImg = new ImageView(getContext());
        goodsImg.setScaleType(ImageView.ScaleType.CENTER);
        goodsImg.setImageDrawable(goods.getDrawable());
        // The copy is 100 by 100 pixels and has no layout rules, so it sits at the top left of mRl
        // before translation.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        mRl.addView(goodsImg, params);

        // Window positions are made relative to mRl by subtracting its own window position,
        // matching the translation space of the copy.
        int[] parentLocation = new int[2];
        mRl.getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        goods.getLocationInWindow(startLoc);
        int[] cartLoc = new int[2];
        mIvTotalPoints.getLocationInWindow(cartLoc);

        // With goods at window x 300, mRl at 0 and a width of 60, startX is 330. The halving is
        // integer division before the float conversion.
        float startX = startLoc[0] - parentLocation[0] + goods.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + goods.getHeight() / 2;
        // The target is one fifth of the icon's width from its left edge, at its top edge.
        float toX = cartLoc[0] - parentLocation[0] + mIvTotalPoints.getWidth() / 5;
        float toY = cartLoc[1] - parentLocation[1];

        // bezier curve.
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits midway in x at the start height, so the path keeps level first
        // and then bends toward the target.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        mPathMeasure = new PathMeasure(path, false);

        // curve animation（PathMeasure + ValueAnimator）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (Float) animation.getAnimatedValue();
                // Translation is used as the position because the copy starts at mRl's origin.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);//获取位置信息，
                goodsImg.setTranslationX(mCurrentPosition[0]);
                goodsImg.setTranslationY(mCurrentPosition[1]);
            }
        });

        // start animation
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                LogUtils.d("", "-----------------onAnimationEnd-------------------");
                if (mRl != null) {
                    mRl.removeView(goodsImg);
                }
                RxBus.getDefault().post(3);
                showCredits();

                if (mShowAdType == 0) {
                    showCloseWheelAds();
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }
        });
    }

}
