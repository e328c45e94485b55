/*
 * Shows the day's five check-in time slots, lets the user check in to the slot that holds the
 * current hour, and decides when to show a full-screen ad. initEventAndData builds both lists and
 * the two ad helpers. getData recomputes each slot's status and reward from AppCache. A tap on the
 * check-in button sends the slot to the presenter, and getCheckInResult records it, shows the
 * credits dialog and re-runs getData. The back icon either finishes at once or goes through
 * refreshAd, which tries the native ad helper, then the interstitial, and finishes the back path
 * when neither is loaded.
 */
package com.cyvetia.happycall.ui.act;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.checkin.CheckInContract;
import com.cyvetia.happycall.helper.FullNativeAdHelper;
import com.cyvetia.happycall.helper.GoogleInterstitialAdHelper;
import com.cyvetia.happycall.model.bean.CheckInBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.SignInBean;
import com.cyvetia.happycall.presenter.checkin.CheckInPresenter;
import com.cyvetia.happycall.ui.adapter.SignInAdapter;
import com.cyvetia.happycall.ui.adapter.SignStatusAdapter;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.cyvetia.happycall.widget.LoadingDialog;
import com.cyvetia.happycall.widget.NumberRunningTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到
 */
public class CheckInActivity extends BaseActivity<CheckInPresenter> implements View.OnClickListener,
        CheckInContract.View {
    @BindView(R.id.btn_check_in)
    Button mBtnCheckIn;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_total_credits)
    NumberRunningTextView mTvTotalCredits;
    @BindView(R.id.rv_checkIn)
    RecyclerView mRvCheckIn;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;

    /**
     * Backing list shared with mSignInAdapter. getData clears and refills it in place, with one
     * entry per slot in the order of times.
     */
    private List<SignInBean> mDatas = new ArrayList<>();

    private SignInAdapter mSignInAdapter;

    // 获取当前时间
    private Calendar mCalendar = Calendar.getInstance();
    // 各签到时段的起始小时
    private int[] times = {0, 4, 12, 16, 20};
    // 各签到时段的截止小时
    private int[] times_limit = {3, 11, 15, 19, 23};

    private FullNativeAdHelper mFullNativeAdHelper;
    private GoogleInterstitialAdHelper mGoogleInterstitialHelper;
    private LoadingDialog mLoadingDialog;

    // 当前时间能够签到
    private boolean mIsCanCheck;
    /**
     * Start hour of the slot being checked in, as a string such as "12". It is set in onClick and
     * appended to mSignList once the server accepts the check-in.
     */
    private String mCheckInTime;
    /**
     * Start hours of slots already checked in, read from AppCache by getData. A matching entry
     * turns that slot's status into Checked.
     */
    private ArrayList<String> mSignList;

    // 控制广告显示的频率
    private boolean mIsAddCheckTime = true;
    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    private CreditsDialog mCreditsDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_check_in;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

        mIvBack.setOnClickListener(this);
        mBtnCheckIn.setOnClickListener(this);

        // initRvType ends with getData, so the slot list is filled before the first layout.
        initRvType();

        showTotalCredits();

        // 设置广告
        CommonAdsBean ads = AppCache.getInstance().getLeaveCheckInAds2();
        // Both helpers get the same ad config read from AppCache, and refreshAd chooses between
        // them.
        mFullNativeAdHelper = FullNativeAdHelper.with(this)
                .bindData(ads)
                .bindLayout(R.id.fl_adplaceholder)
                .bindShowType(2)
                .build();

        mGoogleInterstitialHelper = GoogleInterstitialAdHelper.with(this)
                .bindShowType(1)
                .bindData(ads)
                .build();
    }

    private void initRvType() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(manager);
        SignStatusAdapter signStatusAdapter = new SignStatusAdapter();
        mRvType.setAdapter(signStatusAdapter);
        mRvType.setLayoutManager(manager);

        // Slots are shown in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRvCheckIn.setLayoutManager(gridLayoutManager);
        // The adapter is constructed with mDatas, and getData passes the refilled list again
        // through setDatas.
        mSignInAdapter = new SignInAdapter(mDatas);
        mRvCheckIn.setAdapter(mSignInAdapter);

        getData();
    }

    private void getData() {
        // Clearing first keeps the list at five entries when getData runs again after a successful
        // check-in.
        mDatas.clear();
        mSignList = AppCache.getInstance().getSignList();

        for (int i = 0; i < times.length; i++) {
            // The hour comes from mCalendar, which is read once when the activity is created, so
            // every slot is compared with that same hour.
            int currentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            // 根据已签到的时间点，判断可签的状态
            String status = "Not_yet";
            // Status checks run in order, and later ones override earlier ones. Example at hour
            // 13: the 0-3 and 4-11 slots end before 13 and become Missed, 12-15 contains 13 and
            // becomes Current, and 16-19 and 20-23 stay Not_yet.
            if (times_limit[i] < currentHour) {
                status = "Missed";
            }
            if (times_limit[i] >= currentHour && currentHour >= times[i]) {
                status = "Current";
            }

            // A slot whose start hour is in the saved sign list shows Checked whatever the hour,
            // so onClick can no longer pick it as Current.
            if (!Util.listIsEmpty(mSignList) && mSignList.contains(String.valueOf(times[i]))) {
                status = "Checked";
            }

            // The reward per slot is taken from the cached CheckInBean by start hour. With no
            // cached bean, every slot shows 0.
            CheckInBean checkInBean = AppCache.getInstance().getmCheckInBean();
            int coins = 0;
            if (checkInBean != null) {
                if (times[i] == 0) {
                    coins = checkInBean.get_$0();
                } else if (times[i] == 4) {
                    coins = checkInBean.get_$4();
                } else if (times[i] == 12) {
                    coins = checkInBean.get_$12();
                } else if (times[i] == 16) {
                    coins = checkInBean.get_$16();
                } else if (times[i] == 20) {
                    coins = checkInBean.get_$20();
                }
            }

            // The start hour is both the slot label and the value later sent to the presenter as
            // mCheckInTime.
            mDatas.add(new SignInBean(String.valueOf(times[i]), "" + coins,
                    status, times[i], times_limit[i]));
        }

        if (mSignInAdapter != null) {
            mSignInAdapter.setDatas(mDatas);
        }
    }

    // 显示总的积分
    private void showTotalCredits() {
        String totalCredits = AppCache.getInstance().getTotalCredits();
        mTvTotalCredits.setContent("" + totalCredits);
    }

    /**
     * 刷新广告，优先展示Facebook广告，未加载成功时展示谷歌广告
     *
     * @param leaveCheckIn 是否是点击返回键触发的
     */
    public void refreshAd(boolean leaveCheckIn) {
        // When the cache reports the ad-click limit as exceeded, no ad is shown. The back path
        // then finishes directly, and the call made after a check-in does nothing.
        if (!AppCache.getInstance().isAdClickExceed()) {
            LogUtils.d("", "显示广告");
            // Only the back path marks the helpers as leaving. The check-in button path has
            // already cleared this flag on the native helper.
            if (leaveCheckIn) {
                if (mFullNativeAdHelper != null) {
                    mFullNativeAdHelper.setLeaveCheckIn(true);
                }

                if (mGoogleInterstitialHelper != null) {
                    mGoogleInterstitialHelper.setLeaveCheckIn(true);
                }
            }

            // 显示Facebook广告
            if (mFullNativeAdHelper != null && mFullNativeAdHelper.getLoadStatus()) {
                LogUtils.d("", "显示Facebook广告");
                mFullNativeAdHelper.showUI(1);
            } else {
                LogUtils.d("", "Facebook广告没加载成功，显示谷歌广告");
                // 当Facebook没加载出广告时，显示谷歌广告
                showGoogleAd(leaveCheckIn);
            }

        } else if (leaveCheckIn) {
            finish();
        }
    }

    private void showGoogleAd(boolean leaveCheckIn) {
        // If the interstitial is not loaded either, the back path still finishes, so the back
        // press is not lost.
        if (mGoogleInterstitialHelper != null && mGoogleInterstitialHelper.getLoadStatus()) {
            mGoogleInterstitialHelper.showAds();
        } else if (leaveCheckIn) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_in:
                // 签到
                mIsCanCheck = false;
                // Slot windows do not overlap, so at most one slot is Current. mCheckInTime becomes its
                // start hour.
                if (!Util.listIsEmpty(mDatas)) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        String status = mDatas.get(i).getSignStatus();
                        if ("Current".equals(status)) {
                            mCheckInTime = mDatas.get(i).getTime();
                            mIsCanCheck = true;
                        }
                    }
                }

                // mIsAddCheckTime becomes false here, so after any check-in attempt the back icon
                // always goes to refreshAd instead of the counter below.
                if (mIsCanCheck) {
                    if (mFullNativeAdHelper != null) {
                        mFullNativeAdHelper.setLeaveCheckIn(false);
                    }

                    mIsAddCheckTime = false;
                    // The loading dialog is created once and reused for later taps.
                    // getCheckInResult or stateError dismisses it.
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingDialog(this, "");
                    }
                    mLoadingDialog.show();
                    mPresenter.checkIn(mCheckInTime);
                } else {
                    ToastUtil.shortShow("Current time cannot be checked in");
                }

                break;
            case R.id.iv_back:
                if (!mIsAddCheckTime) {
                    refreshAd(true);
                } else {
                    // The leave counter is kept in AppCache and grows on each back press made
                    // before any check-in. Example with a server value of 3: presses 3, 6 and 9 go
                    // to refreshAd, and the others finish directly.
                    int leaveCheckInTime = AppCache.getInstance().getLeaveCheckInTime() + 1;
                    AppCache.getInstance().setLeaveCheckInTime(leaveCheckInTime);
                    int serverLeaveCheckInTime = AppCache.getInstance().getServerLeaveCheckInTime();
                    LogUtils.d("", "leaveCheckInTime=" + leaveCheckInTime);
                    LogUtils.d("", "serverLeaveCheckInTime=" + serverLeaveCheckInTime);
                    if (leaveCheckInTime > 0 && leaveCheckInTime % serverLeaveCheckInTime == 0) {
                        refreshAd(true);
                    } else {
                        finish();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void getCheckInResult(PointsResBean pointsResBean) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // Code 0 means success. The slot is added to the in-memory list, and the whole list is
        // saved as JSON through the preference helper.
        if (pointsResBean.getCode() == 0) {
            mSignList.add(mCheckInTime);
            App.getAppComponent().preferenceHelper().setSignList(new Gson().toJson(mSignList));
            PointsBean pointsBean = pointsResBean.getData();
            if (pointsBean != null) {
                int points = pointsBean.getPoints();
                int totalPoints = pointsBean.getTotalPoints();

                mCreditsDialog = new CreditsDialog(this);
                mCreditsDialog.setDatas(points, totalPoints);
                // The total is refreshed and the ad shown only when the user taps the dialog, not
                // when the dialog first appears.
                mCreditsDialog.setOnClickListener(new CreditsDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // 签到成功后刷新总点数
                        showTotalCredits();

                        // 签到成功后再弹广告
                        refreshAd(false);
                    }
                });
                mCreditsDialog.show();
            }
            // Re-running getData shows the slot as Checked at once, whether or not PointsBean was
            // present.
            getData();
        } else {
            // On any other code, the server message is shown and mSignList is left unchanged.
            ToastUtil.shortShow(pointsResBean.getMsg());
        }

    }

    @Override
    public void toFinishThis() {
        finish();
    }

    @Override
    public void stateError() {
        // Dismissing here keeps the loading dialog from staying on screen when the request fails.
        super.stateError();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed and the native ad is released as the screen goes away.
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (mCreditsDialog != null) {
            mCreditsDialog.dismiss();
        }

        if (mFullNativeAdHelper != null) {
            mFullNativeAdHelper.destroyAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }
}
