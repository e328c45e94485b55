/*
 * Runs startup: it reads push extras, requests ad data, checks permissions, logs in or signs up,
 * then shows a start ad or moves on. onResume asks the presenter to check permissions;
 * agreePermission calls login; a successful getLoginResult requests ads; getAdsResult either loads
 * a start ad or calls toMain. Failures go to showErrorDialog, which loads the ad cached in
 * AppCache instead when both a SIP account and a start-ads value are stored. toMain opens
 * SetPhoneTipsActivity or MainActivity and finishes this screen.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.MobileAds;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.splash.SplashContract;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.helper.SplashAdHelper;
import com.cyvetia.happycall.model.bean.AdsBean;
import com.cyvetia.happycall.model.bean.AdsResBean;
import com.cyvetia.happycall.model.bean.CommonAdsBean;
import com.cyvetia.happycall.model.bean.LoginResBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.splash.SplashPresenter;
import com.cyvetia.happycall.util.FileUtils;
import com.cyvetia.happycall.util.LogUtils;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.LoginErrorDialog;
import com.cyvetia.happycall.widget.PermissionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    private static final long DELAY = 200;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    private PermissionDialog mPermissionDialog;
    private LoginErrorDialog mErrorDialog;
    /**
     * True only until the first onResume; it is set back to true when the permission dialog is
     * tapped, so returning from app settings checks permissions again.
     */
    private boolean isShowCheckPermission = true;
    private PreferenceHelperImpl mSpfs;
    private LoginErrorDialog mLoginErrorDialog;
    /**
     * Text of a "points" push extra, empty when none arrived; toMain uses it to pick the next
     * screen.
     */
    private String mPoints = "";

    /**
     * Set by the ad helper's onShow; the 10-second timer posts its event only while this is still
     * false.
     */
    private boolean showAd = false;
    private SplashAdHelper splashAdHelper;

    // Falls through to the main screen if the splash ad has not shown within 10 seconds
    CountDownTimer loadingAdDownTimer = new CountDownTimer(10 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (!showAd) {
                // This posts the same RxBus value as the ad's onClose, so a timeout and a closed
                // ad raise the same event.
                RxBus.getDefault().post(5);
            }
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {


        // When the launcher brings an existing task to the front, this new instance closes at once
        // and startup does not repeat.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                LogUtils.d("推送消息", "Key: " + key + " Value: " + value);
                if ("points".equals(key)) {
                    // value + "" turns any extra into text; a null value becomes "null", which
                    // still counts as non-empty in toMain.
                    mPoints = value + "";
                }
            }
        }
        mPresenter.getAdsData("internal-ad/AD_ID_PLACEHOLDER");
        mSpfs = App.getAppComponent().preferenceHelper();
        mTvVersion.setText("Version " + Util.getVersionName(this));
        MobileAds.initialize(this, getString(R.string.google_ad_appid));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowCheckPermission)
            mPresenter.checkPermissions(new RxPermissions(this));
        isShowCheckPermission = false;
    }

    @Override
    public void agreePermission(boolean agree) {
        if (agree) {
            login(false);
        } else {
            if (mPermissionDialog == null)
                mPermissionDialog = new PermissionDialog(this);
            // The listener is set again on each denial; tapping opens the app's settings page and
            // re-arms the check for the next onResume.
            mPermissionDialog.setOnClickListener(view -> {
                Util.openAppDetailSettings(SplashActivity.this);
                isShowCheckPermission = true;
            });
            mPermissionDialog.show();
        }

    }

    private void login(boolean signUp) {
        // The file is read on every call but used only when no uuid is stored; its text splits on
        // commas into uuid, SIP account and password, e.g. "u1,s1,p1" gives loginIn(this, "u1",
        // "s1", "p1").
        String account = FileUtils.readFile(Constants.PATH_SDCARD + File.separator + "account");
        String uUid = mSpfs.getUUid();
        String sipAccount = mSpfs.getSipAccount();
        String password = mSpfs.getPassword();
        if (signUp) {
            mPresenter.signUp(this);
        } else {
            // Precedence: the stored uuid, then the account file, then a new sign-up; signUp true
            // goes straight to sign-up.
            if (!TextUtils.isEmpty(uUid)) {
                mPresenter.loginIn(this, uUid, sipAccount, password);
            } else if (!TextUtils.isEmpty(account)) {
                String[] split = account.split(",");
                mPresenter.loginIn(this, split[0], split[1], split[2]);
            } else {
                mPresenter.signUp(this);
            }
        }
    }

    @Override
    public void getLoginResult(LoginResBean data) {
        int code = data.getCode();
        if (code == 0) {
            mPresenter.getAds(this);
        } else if (-10003 == code || -10002 == code) {
            mErrorDialog = new LoginErrorDialog(this, getString(R.string.create), getString(R.string.create_a_new_account));
            mErrorDialog.setOnClickListener(new LoginErrorDialog.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login(true);
                }
            });
            mErrorDialog.show();
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void getAdsResult(AdsResBean data) {
        if (data.getCode() == 0) {
            AdsBean adsBean = data.getData();
            if (adsBean != null) {
                CommonAdsBean ads = adsBean.getStartAds();
                // A start ad loads only when its status is 1; missing data or any other status
                // goes to toMain, and a nonzero reply code goes to showErrorDialog.
                if (ads != null && ads.getAdStatus() == 1) {
                    loadingStartAds(ads);
                } else {
                    toMain();
                }

            } else {
                toMain();
            }
        } else {
            showErrorDialog();
        }
    }

    private void loadingStartAds(CommonAdsBean ads) {
        splashAdHelper = new SplashAdHelper(this, ads, new SplashAdHelper.OnSplashAdHelperListener() {
            @Override
            public void onClose() {
                RxBus.getDefault().post(5);
            }

            @Override
            public void onShow() {
                showAd = true;
            }
        });
        splashAdHelper.loadingAd();

        // The timer starts after the load request; if onShow has run by the time it ends, onFinish
        // posts nothing.
        loadingAdDownTimer.start();
    }

    @Override
    public void toMain() {
        // An account with no bound phone that has not skipped is offered the bonus for binding first,
        // unless a push's credits wait for MainActivity; then the offer comes on the next launch.
        boolean offerPhone = TextUtils.isEmpty(mPoints) && TextUtils.isEmpty(mSpfs.getPhone()) && !mSpfs.isSkipSetPhone();
        Intent intent = new Intent(this, offerPhone ? SetPhoneTipsActivity.class : MainActivity.class);
        // The extra is passed to either screen and is empty when no push credits arrived.
        intent.putExtra("points", mPoints);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancelling keeps onFinish from posting after this screen is destroyed.
        loadingAdDownTimer.cancel();
        if (mErrorDialog != null)
            mErrorDialog.dismiss();
        if (mPermissionDialog != null)
            mPermissionDialog.dismiss();
        dismiss();

    }

    @Override
    public void stateError() {
        super.stateError();
        dismiss();
        showErrorDialog();
    }

    private void showErrorDialog() {

        // Both stored values must be non-empty for the error path to skip the dialog and load the
        // AppCache start ad.
        if (!TextUtils.isEmpty(mSpfs.getSipAccount()) && !TextUtils.isEmpty(mSpfs.getStartAds())) {
            loadingStartAds(AppCache.getInstance().getStartAds());
            return;
        }

        // The dialog is built once and reused; its button retries login without sign-up.
        if (mLoginErrorDialog == null) {
            mLoginErrorDialog = new LoginErrorDialog(this, getString(R.string.retry),
                    getString(R.string.initialization_failed));
        }
        mLoginErrorDialog.setOnClickListener(view -> login(false));
        if (mLoginErrorDialog != null)
            mLoginErrorDialog.show();
    }

    private void dismiss() {
        if (mLoginErrorDialog != null)
            mLoginErrorDialog.dismiss();
    }

}
