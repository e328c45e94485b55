/*
 * Hosts the app's three-tab main screen and ties it to MainPresenter, which fetches data and calls
 * back through the MainContract.View methods below. Setup shows start-up dialogs for credits,
 * check-in, distribution, update and notices. It builds per-tab native ads plus interstitial and
 * full-screen ads, loads two coin sounds, and starts a two-minute timer that asks the presenter to
 * resync menu data. Results from the presenter arrive as credit dialogs, sounds or ad resets. The
 * dial-pad ad click is rate-limited by a server-set countdown that starts once its credits dialog
 * is dismissed, and onDestroy releases everything set up here.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKeys;

import butterknife.BindView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.main.MainContract;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.helper.FullNativeAdHelper;
import com.cyvetia.happycall.helper.GoogleInterstitialAdHelper;
import com.cyvetia.happycall.helper.InterstitialAdHelper;
import com.cyvetia.happycall.helper.NativeAdsHelper;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.NoticeBean;
import com.cyvetia.happycall.model.bean.NoticeDataBean;
import com.cyvetia.happycall.model.bean.NoticeResBean;
import com.cyvetia.happycall.model.bean.PointsBean;
import com.cyvetia.happycall.model.bean.PointsResBean;
import com.cyvetia.happycall.model.bean.ReplyBean;
import com.cyvetia.happycall.model.bean.ReplyResBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.main.MainPresenter;
import com.cyvetia.happycall.task.MyTimeTask;
import com.cyvetia.happycall.ui.frag.AccountFragment;
import com.cyvetia.happycall.ui.frag.PhoneFragment;
import com.cyvetia.happycall.ui.frag.TurnTableFragment;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.NotificationUtils;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.ContinuousSignInDialog;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.cyvetia.happycall.widget.DistriDialog;
import com.cyvetia.happycall.widget.FeedbackReplyDialog;
import com.cyvetia.happycall.widget.MyFragmentTabHost;
import com.cyvetia.happycall.widget.NoticeDialog;
import com.cyvetia.happycall.widget.ScoreDialog;
import com.cyvetia.happycall.widget.UpdateDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Both the click listener for the menu GIF and dial-pad ad area and the view the presenter reports
 * back to.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener, MainContract.View {


    @BindView(R.id.iv_menu_gif)
    ImageView ivMenuGif;
    @BindView(R.id.fl_phone)
    FrameLayout mFlPhone;
    @BindView(R.id.main_content)
    RelativeLayout mRlMainContent;
    @BindView(R.id.frag_tabHost)
    public MyFragmentTabHost mTabHost;

    /**
     * One native ad helper per tab. They are built only when the ad-click limit is not yet
     * exceeded, so any of them may stay null, which is why every use checks for null first.
     */
    private NativeAdsHelper mPhoneAdHelper;
    private NativeAdsHelper mWheelAdHelper;
    private NativeAdsHelper mAccountAdHelper;
    private SoundPool soundpool;
    private UpdateDialog mUpdateDialog;
    private InterstitialAd mAds;

    /**
     * Parallel arrays indexed by tab position 0, 1, 2. The padded strings double as tab ids, so
     * showAndHideAds can map an id back to its index only while they stay distinct.
     */
    private String[] tabNames = {" 1 ", "1  ", "  1"};
    private int[] normalResId = {R.mipmap.call, R.mipmap.call, R.mipmap.account};
    private int[] pressedResId = {R.mipmap.callon, R.mipmap.call, R.mipmap.accounton};
    /**
     * Fragment class added for each tab position, matching tabNames by index.
     */
    private Class[] cls = {PhoneFragment.class, TurnTableFragment.class, AccountFragment.class};

    private ContinuousSignInDialog mContinuousSignInDialog;
    private CreditsDialog mCreditsDialog;
    private CreditsDialog mPickCreditsDialog;
    private CreditsDialog mGetCreditsDialog;
    private CreditsDialog mScoreCreditsDialog;
    private String mPoints;
    /**
     * Taken once when the activity is created, so the hour checked against the sign list is the
     * hour the screen opened, not the current one.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private Map<Integer, Integer> soundmap = new HashMap<>();
    /**
     * Counts calls to refreshAd so that every third call can prefer the full-screen native ad.
     */
    private int mLeaveWheelTime = 0;
    private NotificationUtils mNotificationUtils;
    private FullNativeAdHelper mFullNativeAdHelper;
    private GoogleInterstitialAdHelper mGoogleInterstitialHelper;
    private GoogleInterstitialAdHelper mKeyboardAdHelper;
    private DistriDialog mDistriDialog;
    /**
     * 1000 * 60 * 2 = 120000 ms, the period at which the menu data is resynchronised.
     */
    private static final long DELAY = 1000 * 60 * 2;
    private ScoreDialog mScoreDialog;
    private FeedbackReplyDialog mFeedbackReplyDialog;
    private NoticeDialog mNoticeDialog;
    private PreferenceHelperImpl mSpfs;
    private static final int TIMER = 999;
    private MyTimeTask task;
    /**
     * Created on the main thread, so it is bound to the main looper. The timer callback posts here
     * so that the presenter call runs on the UI thread rather than on the timer's own thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the timer's message code triggers a menu sync; other messages are ignored.
            if (msg.what == TIMER) {
                mPresenter.synchronousMenu();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Runs the whole start-up sequence: status bar, tabs, notifications, dialogs driven by stored
     * flags and intent extras, ad helpers and the first presenter requests. mSpfs is assigned
     * partway through, before getNotice is requested at the end.
     */
    @Override
    protected void initEventAndData() {
        //沉浸式状态栏
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

        ivMenuGif.setOnClickListener(this);
        mFlPhone.setOnClickListener(this);

        //初始化Google广告
        MobileAds.initialize(this, getString(R.string.google_ad_appid));
        // A non-empty points extra from the launching intent opens a credits dialog. Its button
        // requests extra credits and posts 3 on the bus.
        mPoints = getIntent().getStringExtra("points");
        //显示积分弹窗
        if (!TextUtils.isEmpty(mPoints)) {
            mCreditsDialog = new CreditsDialog(this);
            mCreditsDialog.setDatas(mPoints);
            mCreditsDialog.setOnClickListener(new CreditsDialog.OnClickListener() {
                @Override
                public void onClick() {
                    mPresenter.getExtraCredits();
                    RxBus.getDefault().post(3);
                }
            });
            mCreditsDialog.show();
        }
        //tab
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        // Each tab gets the indicator from getView and the fragment class at the same index; the
        // fragments are placed into main_content.
        for (int i = 0; i < tabNames.length; i++) {
            TabHost.TabSpec spec = mTabHost.newTabSpec(tabNames[i]).setIndicator(getView(i));
            mTabHost.addTab(spec, cls[i], null);
        }
        // Each tab switch shows the native ad of the newly selected tab and hides the others.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showAndHideAds(tabId);
            }
        });
        PreferenceHelperImpl preferenceHelperImpl = App.getAppComponent().preferenceHelper();
        //2分钟同步一次菜单数据
        setTimer();
        // Guarded so the notification helper is created at most once per activity instance.
        if (mNotificationUtils == null) {
            mNotificationUtils = new NotificationUtils(this);
        }

        // A check-in notification is sent when no sign list is cached, or when the list does not
        // contain the current hour as a string. For example, at 14:00 with a list of ["9", "14"]
        // no notification is sent.
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        List<String> signList = AppCache.getInstance().getSignList();
        if (!Util.listIsEmpty(signList)) {
            if (!signList.contains(String.valueOf(hour))) {
                showNotification();
            }
        } else {
            showNotification();
        }
        // Sent on every start, independently of the check-in notification above, and shows the
        // daily wheel limit from preferences.
        mNotificationUtils.sendNotification(getString(R.string.app_name), "Can play today=" + preferenceHelperImpl.getMaxDailyWheels());
        //更新弹窗
        showUpdateDialog();
        //获取FCM token
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // On failure the error is only logged and no token is sent to the
                        // presenter.
                        if (!task.isSuccessful()) {
                            LogUtils.d("", "fcm get instance id failed: " + task.getException());
                            return;
                        }
                        InstanceIdResult result = task.getResult();
                        if (result != null) {
                            String token = result.getToken();
                            LogUtils.d("", "fcm token: " + token);
                            //新加入用戶token 推播數據
                            mPresenter.updateToken(token);
                        }
                    }
                });

        // The distribution dialog shows only when the plan flag is 1 and the shown flag is still
        // 0. This code does not change the shown flag.
        int hasShowDistriPlan = App.getAppComponent().preferenceHelper().getHasShowDistriPlan();
        //显示分销方案弹窗
        if (App.getAppComponent().preferenceHelper().getIsDistributionPlan() == 1) {
            if (hasShowDistriPlan == 0) {
                mDistriDialog = new DistriDialog(this);
                mDistriDialog.show();
            }
        }
        //弹出新用户签到弹窗
        String showCheckIn = App.getAppComponent().preferenceHelper().getShowCheckIn();
        // The check-in dialog is shown when the stored flag is "1", and the flag is set to "0"
        // right after showing, so the dialog does not appear again on a later start.
        if ("1".equals(showCheckIn)) {
            CommonAdsBean checkInAdsBean = AppCache.getInstance().getCloseWheelAds();
            // Built before the dialog so that its click handler can show the interstitial if it
            // has loaded by then; if it has not loaded, only the check-in request is made.
            InterstitialAdHelper interstitialAdHelper = InterstitialAdHelper.with(this).bindData(checkInAdsBean).build();
            mContinuousSignInDialog = new ContinuousSignInDialog(this);
            mContinuousSignInDialog.setOnClickListener(new ContinuousSignInDialog.OnClickListener() {
                @Override
                public void onClick() {
                    mPresenter.getNewUserCheckIn();
                    if (null != interstitialAdHelper) {
                        if (interstitialAdHelper.getLoadStatus()) {
                            interstitialAdHelper.showAds();
                        }
                    }
                }
            });
            mContinuousSignInDialog.show();
            App.getAppComponent().preferenceHelper().setShowCheckIn("0");
        }

        mSpfs = App.getAppComponent().preferenceHelper();
        //初始化音效
        initMusic();

        //广告点击未超限时才加载广告
        if (!AppCache.getInstance().isAdClickExceed()) {
            //菜单一广告
            CommonAdsBean keyboardAds = AppCache.getInstance().getKeyboardAds();
            // Dial-pad tab native ad, placed into fl_phone, the same view whose click is handled
            // in onClick.
            mPhoneAdHelper = NativeAdsHelper.with(this).bindData(keyboardAds)
                    .bindLayout(R.id.fl_phone)
                    .build();

            //菜单二Facebook广告
            String bindType = "fbAd";
            CommonAdsBean wheel2Ads = AppCache.getInstance().getWheel2Ads();
            mWheelAdHelper = NativeAdsHelper.with(this).bindType(bindType).bindData(wheel2Ads)
                    .bindLayout(R.id.fl_wheel)
                    .build();

            //菜单三广告
            CommonAdsBean accountAds = AppCache.getInstance().getAccountAds();
            mAccountAdHelper = NativeAdsHelper.with(this).bindData(accountAds)
                    .bindLayout(R.id.fl_account)
                    .build();
        }


        //离开转盘页面广告
        CommonAdsBean leaveWheelAds2 = AppCache.getInstance().getLeaveWheelAds2();
        // Full-screen native ad and Google interstitial share the leave-wheel ad data. Unlike the
        // tab ads, they are built even when the ad-click limit is exceeded; refreshAd checks the
        // limit before showing them.
        mFullNativeAdHelper = FullNativeAdHelper.with(this).bindShowType(2).bindData(leaveWheelAds2)
                .bindLayout(R.id.fl_container)
                .build();

        // Fallback ad for refreshAd whenever the full-screen native ad is not used.
        mGoogleInterstitialHelper = GoogleInterstitialAdHelper.with(this).bindShowType(1).bindData(leaveWheelAds2)
                .build();

        //拨号页广告
        CommonAdsBean keyboardAds2 = AppCache.getInstance().getKeyboardAds2();
        // Interstitial shown when the dial-pad ad area is clicked; its load status decides whether
        // that click awards points.
        mKeyboardAdHelper = GoogleInterstitialAdHelper.with(this).bindData(keyboardAds2)
                .build();

        //获取通知
        mPresenter.getNotice();
        //获取反馈回复
        mPresenter.getFeedbackReply();


    }

    private void readFile() {
        String masterKeyAlias = null;
        EncryptedFile encryptedFile = null;
        Context applicationContext = getApplicationContext();

        try {
            masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            encryptedFile = new EncryptedFile.Builder(
                    new File(Environment.getExternalStorageDirectory(), "callsupsercy.txt"),
                    applicationContext,
                    masterKeyAlias,
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            InputStream stream = encryptedFile.openFileInput();
            ByteArrayOutputStream decryptedByteStream = new ByteArrayOutputStream();
            int nextByte = stream.read();
            while (nextByte != -1) {
                decryptedByteStream.write(nextByte);
                nextByte = stream.read();
            }
            byte[] plaintext = decryptedByteStream.toByteArray();
            Log.e("-----callsupsercy-----", new String(plaintext));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the sound pool with up to five concurrent streams on the system stream, then loads
     * the two coin sounds. The returned sound ids are stored under keys 1 and 2.
     */
    private void initMusic() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入最多播放音频数量,
            builder.setMaxStreams(5);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundpool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            soundpool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);

        }
        // Key 1 is the gold-coin sound and key 2 the coin sound; startMusic looks sounds up by
        // these keys.
        soundmap.put(1, soundpool.load(this, R.raw.gold_coin, 1));
        soundmap.put(2, soundpool.load(this, R.raw.coin_new, 1));
    }


    /**
     * Plays the loaded sound stored under the given key once, at full volume and normal rate. Only
     * keys 1 and 2 are loaded, and playSound passes only those.
     */
    private void startMusic(int flag) {
        //第一个参数soundID
        //第二个参数leftVolume为左侧音量值（范围= 0.0到1.0）
        //第三个参数rightVolume为右侧的音量值（范围= 0.0到1.0）
        //第四个参数priority 为流的优先级，值越大优先级高，影响当同时播放数量超出了最大支持数时SoundPool对该流的处理
        //第五个参数loop 为音频重复播放次数，0为值播放一次，-1为无限循环，其他值为播放loop+1次
        //第六个参数 rate为播放的速率，范围0.5-2.0(0.5为一半速率，1.0为正常速率，2.0为两倍速率)
        soundpool.play(soundmap.get(flag), 1, 1, 0, 0, 1);
    }

    /**
     * Compares the installed version code with the minimum stored in preferences. For example,
     * installed 10 against minimum 12 opens the update dialog; equal or higher shows nothing.
     */
    private void showUpdateDialog() {
        int minVersionCode = App.getAppComponent().preferenceHelper().getMinVersion();
        int versionCode = Util.getAppVersionCode(this);
        // The dialog is only shown if the activity is not already finishing.
        if (versionCode < minVersionCode) {
            mUpdateDialog = new UpdateDialog(this);
            if (!isFinishing()) {
                mUpdateDialog.show();
            }
        }
    }

    private void showNotification() {
        mNotificationUtils.sendNotification(100, getString(R.string.app_name), "Current time can be checked in");
    }

    /**
     * Maps the tab id to its index and passes 1 to the ad helper of that tab and 0 to the other
     * two. For example, id "1  " gives index 1: wheel ad 1, phone and account ads 0. An id
     * matching neither tabNames[1] nor tabNames[2] counts as tab 0.
     */
    private void showAndHideAds(String tabId) {
        int currentTab = 0;
        if (tabNames[1].equals(tabId)) {
            currentTab = 1;
        } else if (tabNames[2].equals(tabId)) {
            currentTab = 2;
        }
        if (null != mPhoneAdHelper) {
            mPhoneAdHelper.showUI(currentTab == 0 ? 1 : 0);
        }
        if (null != mWheelAdHelper) {
            mWheelAdHelper.showUI(currentTab == 1 ? 1 : 0);
        }
        if (null != mAccountAdHelper) {
            mAccountAdHelper.showUI(currentTab == 2 ? 1 : 0);
        }
    }

    /**
     * Inflates one tab indicator. Tab 1 keeps the bare layout with no text or icon set; the others
     * get their name and a selected/unselected icon.
     */
    private View getView(int i) {
        View view = View.inflate(this, R.layout.tab_content, null);
        ImageView iv = view.findViewById(R.id.iv_tab);
        TextView tv = view.findViewById(R.id.tv_tab);
        // The selected state is added before the empty state set. A StateListDrawable uses the
        // first state that matches, and the empty set matches everything, so reversing the order
        // would always show the normal icon.
        if (i != 1) {
            tv.setText(tabNames[i]);
            //创建状态选择器
            StateListDrawable drawable = new StateListDrawable();
            //创建两个状态背景
            //设置选中时背景
            drawable.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(pressedResId[i]));
            //设置未选中时背景
            drawable.addState(new int[]{}, getResources().getDrawable(normalResId[i]));
            //给ImageView控件设置背景选择器
            iv.setBackground(drawable);
        }
        return view;
    }

    /**
     * Wraps a task that posts TIMER to mHandler every DELAY; the scheduling itself is done by
     * MyTimeTask.
     */
    private void setTimer() {
        task = new MyTimeTask(DELAY, new TimerTask() {
            @Override
            public void run() {
                //2分钟同步一次菜单数据
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    private void stopTimer() {
        if (task != null) {
            task.stop();
        }
    }

    /**
     * The menu GIF jumps to tab 1. The dial-pad area awards points through an interstitial,
     * subject to the rules below.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_gif:
                mTabHost.setCurrentTab(1);
                break;
            case R.id.fl_phone:
                if (!Util.isFastDoubleClick()) {
                    // Blocked while the pick limit is exceeded or while the pick countdown started
                    // in getPointsResult is still running.
                    if (AppCache.getInstance().isPickExceed() || !mIsPickCountDownComplete) {
                        ToastUtil.shortShow(getString(R.string.tips_play_wheel));
                        return;
                    }
                    // Points are requested only when the keyboard interstitial has loaded, and the
                    // request is made before the ad is shown. An unloaded ad gives the same tip as
                    // a blocked pick.
                    if (null != mKeyboardAdHelper) {
                        if (mKeyboardAdHelper.getLoadStatus()) {
                            mPresenter.getPoints();
                            mKeyboardAdHelper.showAds();
                        } else {
                            ToastUtil.shortShow(getString(R.string.tips_play_wheel));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases the sound pool, cancels the pick countdown, stops the sync timer, destroys ad
     * helpers and dismisses every dialog that may still be open, so nothing outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if (null != soundpool) {
            soundpool.release();
        }
        if (null != pickTimer) {
            pickTimer.cancel();
        }
        if (null != mPhoneAdHelper) {
            mPhoneAdHelper.destroyAd();
        }
        if (null != mWheelAdHelper) {
            mWheelAdHelper.destroyAd();
        }
        if (null != mAccountAdHelper) {
            mAccountAdHelper.destroyAd();
        }


        if (null != mGetCreditsDialog) {
            mGetCreditsDialog.dismiss();
        }
        if (null != mDistriDialog) {
            mDistriDialog.dismiss();
        }

        stopTimer();

        if (null != mCreditsDialog) {
            mCreditsDialog.dismiss();
        }
        if (null != mScoreDialog) {
            mScoreDialog.dismiss();
        }
        if (null != mUpdateDialog) {
            mUpdateDialog.dismiss();
        }
        if (null != mContinuousSignInDialog) {
            mContinuousSignInDialog.dismiss();
        }
        if (null != mFullNativeAdHelper) {
            mFullNativeAdHelper.destroyAd();
        }
        if (null != mScoreCreditsDialog) {
            mScoreCreditsDialog.dismiss();
        }
        if (null != mFeedbackReplyDialog) {
            mFeedbackReplyDialog.dismiss();
        }
        if (null != mNoticeDialog) {
            mNoticeDialog.dismiss();
        }
        if (null != mPickCreditsDialog) {
            mPickCreditsDialog.dismiss();
        }
        // Drops any pending TIMER message so the presenter is not called after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Called from outside this class each time the user leaves the wheel. The counter grows even
     * when ads are suppressed. With a count of 1 or 2 the Google interstitial is tried. With 3, 6
     * and so on, the full-screen native ad shows if it has loaded, and otherwise the Google
     * interstitial is tried.
     */
    public void refreshAd() {
        mLeaveWheelTime++;
        //广告点击未超限时才显示广告
        if (!AppCache.getInstance().isAdClickExceed()) {
            //每第三次优先显示Facebook广告，其余显示Google广告
            if (mLeaveWheelTime > 0 && mLeaveWheelTime % 3 == 0) {
                // The full-screen native ad is used only if its helper exists and reports that it
                // has loaded; otherwise the Google interstitial is tried.
                if (null != mFullNativeAdHelper && mFullNativeAdHelper.getLoadStatus()) {
                    LogUtils.d("", "显示Facebook广告");
                    mFullNativeAdHelper.showUI(1);
                } else {
                    LogUtils.d("", "Facebook广告没加载成功，显示谷歌广告");
                    showGoogleAd();
                }
            } else {
                LogUtils.d("", "显示谷歌广告");
                showGoogleAd();
            }
        }
    }

    /**
     * Shows the interstitial only if it has loaded; otherwise nothing is shown.
     */
    private void showGoogleAd() {
        if (null != mGoogleInterstitialHelper) {
            if (mGoogleInterstitialHelper.getLoadStatus()) {
                mGoogleInterstitialHelper.showAds();
            }
        }
    }

    /**
     * Opens the parsed URI with ACTION_VIEW. Any exception, such as no app able to handle the
     * link, is printed and swallowed.
     */
    public void go2Browser(String openTo) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(openTo);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toExtraCreditAct(String type) {
        Intent intent = new Intent(this, ExtraCreditsActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Shows the score dialog with the stored auto flag, then clears that flag so later calls see
     * false.
     */
    @Override
    public void toScore() {
        boolean showScore = App.getAppComponent().preferenceHelper().isShowScore();
        showScoreDialog(showScore);
        // showScoreDialog reuses an existing dialog, so the auto flag only takes effect when the
        // dialog is first created.
        App.getAppComponent().preferenceHelper().setIsShowScore(false);
    }

    /**
     * On code 0 with data, the reused credits dialog shows the awarded and total points, and its
     * button posts 3 and then 2 on the bus. Any other code shows the server message. Code 0 with
     * null data does nothing.
     */
    @Override
    public void getCheckInResult(PointsResBean pointsResBean) {
        int code = pointsResBean.getCode();
        String msg = pointsResBean.getMsg();
        if (code == 0) {
            PointsBean data = pointsResBean.getData();
            if (data != null) {
                if (null == mGetCreditsDialog) {
                    mGetCreditsDialog = new CreditsDialog(this);
                }
                mGetCreditsDialog.setDatas(data.getPoints(), data.getTotalPoints());
                mGetCreditsDialog.setOnClickListener(new CreditsDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        RxBus.getDefault().post(3);
                        RxBus.getDefault().post(2);
                    }
                });
                mGetCreditsDialog.show();
            }
        } else {
            ToastUtil.shortShow(msg);
        }
    }

    /**
     * Unlike the other results, this one does not check the response code. A new dialog replaces
     * the field each time there is data.
     */
    @Override
    public void getScoringResult(PointsResBean pointsResBean) {
        PointsBean data = pointsResBean.getData();
        if (data != null) {
            mScoreCreditsDialog = new CreditsDialog(this);
            mScoreCreditsDialog.setDatas(data.getPoints(), data.getTotalPoints());
            mScoreCreditsDialog.setOnClickListener(new CreditsDialog.OnClickListener() {
                @Override
                public void onClick() {
                    RxBus.getDefault().post(3);
                    RxBus.getDefault().post(2);
                }
            });
            mScoreCreditsDialog.show();
        }
    }

    /**
     * Flag 3 plays sound key 1 and flag 4 plays sound key 2; any other flag plays nothing.
     */
    @Override
    public void playSound(int flag) {
        if (3 == flag) {
            //领取积分音效
            startMusic(1);
        } else if (4 == flag) {
            //转盘音效
            startMusic(2);
        }
    }

    /**
     * Shows the reply dialog only for a non-null result with code 0 and a non-empty reply list.
     */
    @Override
    public void getFeedbackReplyResult(ReplyResBean result) {
        if (null != result) {
            if (result.getCode() == 0) {
                List<ReplyBean> replyBeans = result.getData();
                if (!Util.listIsEmpty(replyBeans)) {
                    mFeedbackReplyDialog = new FeedbackReplyDialog(this, replyBeans);
                    mFeedbackReplyDialog.show();
                }
            }
        }
    }

    /**
     * On code 0 with data, the notice last-time value is saved before the dialog shows, even when
     * the notice list is empty. The dialog is given the list and its size.
     */
    @Override
    public void getNoticeResult(NoticeResBean result) {
        NoticeDataBean data = result.getData();
        if (null != data) {
            if (result.getCode() == 0) {
                String lastTime = data.getLastTime();
                //保存公告lastTime
                mSpfs.setNoticeLastTime(lastTime);
                List<NoticeBean> noticeList = data.getNoticeList();
                if (!Util.listIsEmpty(noticeList)) {
                    mNoticeDialog = new NoticeDialog(this, noticeList, noticeList.size());
                    mNoticeDialog.show();
                }
            }
        }
    }

    /**
     * Value 12 resets the phone tab ad, 13 the wheel tab ad and 14 the account tab ad. Other
     * values, or a helper left null, change nothing.
     */
    @Override
    public void getSwitchTabResult(int tabType) {
        if (12 == tabType) {
            if (null != mPhoneAdHelper) {
                mPhoneAdHelper.resetAd();
            }
        } else if (13 == tabType) {
            if (null != mWheelAdHelper) {
                mWheelAdHelper.resetAd();
            }
        } else if (14 == tabType) {
            if (null != mAccountAdHelper) {
                mAccountAdHelper.resetAd();
            }
        }
    }

    /**
     * Handles the points award from a dial-pad click: the pick-exceeded state is cached first so
     * later clicks in onClick see it, then the credits dialog is shown.
     */
    @Override
    public void getPointsResult(PointsResBean pointsResBean) {
        int code = pointsResBean.getCode();
        String msg = pointsResBean.getMsg();
        if (code == 0) {
            PointsBean data = pointsResBean.getData();
            if (data != null) {
                AppCache.getInstance().setPickExceed(data.isPickExceed());

                if (null == mPickCreditsDialog) {
                    mPickCreditsDialog = new CreditsDialog(this);
                }
                mPickCreditsDialog.setDatas(data.getPoints(), data.getTotalPoints());
                mPickCreditsDialog.setOnClickListener(new CreditsDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                        // The pick countdown starts only when this dialog is dismissed through its
                        // button, not when the points are awarded.
                        pickTimer.start();
                        RxBus.getDefault().post(3);
                        RxBus.getDefault().post(2);
                    }
                });
                mPickCreditsDialog.show();
            }
        } else {
            ToastUtil.shortShow(msg);
        }
    }

    /**
     * Builds the dialog with the given flag only the first time; later calls just show the
     * existing one.
     */
    private void showScoreDialog(boolean isAuto) {
        if (null == mScoreDialog) {
            mScoreDialog = new ScoreDialog(this, isAuto);
        }
        mScoreDialog.show();
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 1000, so the first back
     * press is always far more than 2000 ms later and only shows the hint.
     */
    private long firstTime = 1000;

    /**
     * 返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != mFullNativeAdHelper && mFullNativeAdHelper.isAdVisible()) {
                //返回键关闭广告
                RxBus.getDefault().post("extra_credits");
                ToastUtil.shortShow(getString(R.string.close_tip));
            } else {
                // A second back press within 2000 ms of the hint ends the whole process. Otherwise
                // the hint is shown and its time recorded. For example, presses at t and t+1500 ms
                // exit, while t and t+2500 ms show the hint again.
                if (System.currentTimeMillis() - firstTime < 2000) {
                    System.exit(0);
                } else {
                    ToastUtil.shortShow("Press the back key again to exit App.");
                    firstTime = System.currentTimeMillis();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拨号页点击间隔限制
     */
    private boolean mIsPickCountDownComplete = true;
    /**
     * The pick interval is read from AppCache when the activity is constructed, in seconds and
     * multiplied to milliseconds; for example, 30 gives 30000 ms with one tick per second. Later
     * changes to the cached interval do not affect this timer.
     */
    CountDownTimer pickTimer = new CountDownTimer(AppCache.getInstance().getPickInterval() * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The flag is cleared on each tick, so dial-pad picks are blocked from the first tick
            // of a started countdown until onFinish sets it back.
            mIsPickCountDownComplete = false;
            LogUtils.d("", "-----------获取积分---------------" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            mIsPickCountDownComplete = true;
        }
    };
}
