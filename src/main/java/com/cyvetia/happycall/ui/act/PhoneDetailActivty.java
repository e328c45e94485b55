/*
 * Shows one phone number with its country and call history, and drives placing a call to it.
 * initView reads the number, country code and name from the intent extras. initData loads matching
 * records, checks for a VPN and registers the SIP call callback. The free-call button passes
 * freeze and debounce checks, then asks the presenter for a rate. getCallRateResult shows a rate
 * dialog whose confirm dials through WebRtc2SipInterface. The SIP callback then closes both
 * dialogs and either shows the error or opens ConversationActivity with the call details and rate.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garterio.webrtc2sip.callback.ConnectIMCallBack;
import com.garterio.webrtc2sip.callback.OnLoginStatusCallBack;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;
import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.phone.PhoneContract;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.model.bean.RateBean;
import com.cyvetia.happycall.model.bean.RateResBean;
import com.cyvetia.happycall.presenter.phone.PhonePresenter;
import com.cyvetia.happycall.ui.adapter.PhoneDetailAdapter;
import com.cyvetia.happycall.util.CodeUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.CallRateDialog;
import com.cyvetia.happycall.widget.LoadingDialog;
import com.cyvetia.happycall.widget.VpnCloseDialog;

import java.util.List;

/**
 * The presenter answers through getCallRateResult. The IM connect, login and credit callbacks are
 * implemented empty here.
 */
public class PhoneDetailActivty extends BaseActivity<PhonePresenter> implements View.OnClickListener, PhoneContract.View, ConnectIMCallBack, OnLoginStatusCallBack {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_country)
    ImageView mIvCountry;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    PhoneDetailAdapter mPhoneDetailAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_free_call)
    TextView mTvFreeCall;

    /**
     * Rate from the last successful rate query, narrowed to int. It goes to the rate dialog and to
     * ConversationActivity.
     */
    private int mRate;
    private LoadingDialog mLoadingDialog;
    /**
     * Separate from mLoadingDialog. This one says "Calling..." from the rate confirm until the SIP
     * callback or a short-number rejection closes it.
     */
    private LoadingDialog mCallDialog;
    /**
     * Epoch millis of the last accepted rate request. Taps within 1000 ms of it are ignored.
     */
    private long callDelay = 0;
    private CallRateDialog mCallRateDialog;
    /**
     * Can lose a leading zero in the call button handler. That shortened form is what gets
     * queried, dialed and passed on.
     */
    private String mPhoneNum = "";
    private String mCountryCode = "";
    private String mIso = "";
    private String mCountryName = "";
    /**
     * Prepended to the country code and number only when dialing, not in the rate query.
     */
    private String mCallPrefix = "91";

    @Override
    protected void initEventAndData() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Display form is "+", the code, three spaces, then the number, e.g. "+44   123456". A
        // missing extra prints as "null".
        mTvPhone.setText("+" + getIntent().getStringExtra("countryCode") + "   " + getIntent().getStringExtra("phone"));
        mTvCountry.setText(getIntent().getStringExtra("countryName"));
        // The ISO is derived from the dial code rather than read from the extras, and it picks the
        // flag drawable by name.
        mIso = CodeUtils.getIsoByCode(getIntent().getStringExtra("countryCode"), this);
        mIvCountry.setImageResource(Util.getResIdByName(mIso, this));
        mPhoneNum = getIntent().getStringExtra("phone");
        mCountryCode = getIntent().getStringExtra("countryCode");
        mCountryName = getIntent().getStringExtra("countryName");
    }

    private void initData() {
        String uuid = getIntent().getStringExtra("uuid");
        String phone = getIntent().getStringExtra("phone");
        // History rows are filtered by both the uuid and phone extras.
        List<PhoneRecordBean> list = App.getAppComponent().dbHelper().getPhoneRecordByPhone(uuid, phone);
        mPhoneDetailAdapter = new PhoneDetailAdapter(list);
        mRecyclerView.setAdapter(mPhoneDetailAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        checkIsOpenVpn();


        // Receives the outcome of sipCall. Whichever dialogs exist are closed before the result is
        // examined.
        WebRtc2SipInterface.setOnSipCallCallBack(bean -> {
            // Ignored once finishing. The rest runs on the UI thread because it touches dialogs
            // and starts an activity.
            if (isFinishing()) return;
            runOnUiThread(() -> {
                if (mCallDialog != null) {

                    mCallDialog.dismiss();
                }
                if (mCallRateDialog != null) {
                    mCallRateDialog.dismiss();
                }
                if (bean != null) {
                    String code = bean.getCode();
                    String msg = bean.getMsg();
                    String errcode = bean.getErrcode();
                    String errmsg = bean.getErrmsg();
                    // errcode "0" with code "000172" still only toasts errmsg. Any other code with
                    // errcode "0" opens the conversation. A null bean does nothing beyond closing
                    // the dialogs.
                    if ("0".equals(errcode)) {
                        if ("000172".equals(code)) {
                            ToastUtil.shortShow(errmsg);
                        } else {
                            Intent intent1 = new Intent(this, ConversationActivity.class);
                            intent1.putExtra("roomID", bean.getRoomID());
                            intent1.putExtra("caller", bean.getCaller());
                            intent1.putExtra("callee", bean.getCallee());
                            intent1.putExtra("callType", bean.getCallType());
                            intent1.putExtra("isSip", bean.getIsSip());
                            intent1.putExtra("direction", bean.getDirection());
                            // type 1 and this screen's country, ISO, rate and number travel with
                            // the call fields taken from the bean.
                            intent1.putExtra("type", 1);
                            intent1.putExtra("countryName", mCountryName);
                            intent1.putExtra("countryCode", mCountryCode);
                            intent1.putExtra("iso", mIso);
                            intent1.putExtra("rate", mRate);
                            intent1.putExtra("phone", mPhoneNum);
                            startActivity(intent1);
                        }
                    } else {
                        ToastUtil.shortShow(errmsg);
                    }
                }
            });
        });


    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvFreeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two freeze windows, both measured from the stored freezing time. At 5, 10, 15,
                // 20 or 25 failures, taps are blocked for 300000 ms (5 minutes). From 30 failures
                // on, they are blocked for 432000000 ms (5 days). Counts such as 7 or 12 never
                // block.
                int callFailureTime = AppCache.getInstance().getCallFailureTime();
                long freezingTime = AppCache.getInstance().getFreezingTime();
                if (callFailureTime > 4 && callFailureTime < 30 && callFailureTime % 5 == 0 && System.currentTimeMillis() - freezingTime < 300000) {
                    ToastUtil.shortShow(getString(R.string.frozen_5_mins));
                    return;
                }
                if (callFailureTime > 29 && System.currentTimeMillis() - freezingTime < 432000000) {
                    ToastUtil.shortShow(getString(R.string.frozen_5_days));
                    return;
                }
                // Taps less than a second after the last accepted one do nothing, with no message.
                if (System.currentTimeMillis() - callDelay > 1000) {
                    if (TextUtils.isEmpty(mPhoneNum)) {
                        ToastUtil.shortShow(getString(R.string.enter_your_phone_number));
                        return;
                    }
                    if (mPhoneNum.startsWith("+")) {
                        ToastUtil.shortShow("The number you entered is in the wrong format.");
                        return;
                    }
                    // Drops one leading zero when the number is longer than two characters, e.g.
                    // "0123456" becomes "123456" while "01" stays. The field itself changes, so
                    // later taps see the shortened number.
                    if (mPhoneNum.startsWith("0") && mPhoneNum.length() > 2) {
                        mPhoneNum = mPhoneNum.substring(1);
                    }
                    if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(PhoneDetailActivty.this, "");
                    mLoadingDialog.show();
                    // The rate query joins code and number without mCallPrefix, e.g. "44" +
                    // "123456" = "44123456". The reply arrives in getCallRateResult.
                    mPresenter.getCallRate(mCountryCode + mPhoneNum);
                    // Set only after a request is sent, so a tap rejected above leaves the
                    // debounce window unchanged.
                    callDelay = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * Shows the VPN dialog only when the active network is connected and reports a VPN transport.
     * Below API 23 it never shows.
     */
    private void checkIsOpenVpn() {
        ConnectivityManager connectMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // getActiveNetwork exists only from API 23, which is why the version gate
                    // comes first.
                    NetworkCapabilities capabilities = connectMgr.getNetworkCapabilities(connectMgr.getActiveNetwork());
                    if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                        return;
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        VpnCloseDialog vpnCloseDialog = new VpnCloseDialog(this);
        vpnCloseDialog.show();
        // The continue button only closes the dialog; the screen stays usable with the VPN on.
        vpnCloseDialog.getTv_continue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpnCloseDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_detail_activty;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(PhoneDetailActivty.this);
    }

    @Override
    public void getCallRateResult(RateResBean rateResBean) {
        // The loading dialog from the call button closes for success and failure codes alike.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (rateResBean.getCode() == 0) {
            RateBean bean = rateResBean.getData();
            if (bean != null) {
                mRate = (int) bean.getRate();
                // A new rate dialog is built for each reply. It replaces the reference that the
                // SIP callback later dismisses.
                mCallRateDialog = new CallRateDialog(PhoneDetailActivty.this, mCountryCode, mPhoneNum, mIso, mCountryName, mRate);
                mCallRateDialog.setOnClickListener(() -> {
                    // Util.isFastDoubleClick keeps repeated confirm taps from starting several
                    // calls.
                    if (!Util.isFastDoubleClick()) {
                        if (mCallDialog == null) mCallDialog = new LoadingDialog(PhoneDetailActivty.this, "Calling...");
                        if (!PhoneDetailActivty.this.isFinishing()) mCallDialog.show();
                        // When already connected, the call goes out now. Otherwise this branch
                        // only starts connecting to the IM servers and does not call call().
                        if (WebRtc2SipInterface.getConnectStatus()) {
                            call();
                        } else {
                            WebRtc2SipInterface.connectIMServers();
                        }
                    }
                });
                // Not shown once the activity is finishing.
                if (!isFinishing()) mCallRateDialog.show();
            }
        } else {
            ToastUtil.shortShow(rateResBean.getMsg());
        }
    }

    /**
     * Rechecks the number before dialing; a number under 6 characters is refused and the Calling
     * dialog is closed. The dialed string joins mCallPrefix, code and number, e.g. "91" + "44" +
     * "123456" = "9144123456", and is sent as an audio call with the boolean flag set.
     */
    private void call() {
        if (!TextUtils.isEmpty(mPhoneNum)) {
            if (mPhoneNum.startsWith("+")) {
                ToastUtil.shortShow("The number you entered is in the wrong format.");
                return;
            }
            if (mPhoneNum.length() < 6) {
                ToastUtil.shortShow("he phone number you entered is too short.");
                if (mCallDialog != null) mCallDialog.dismiss();
                return;
            }
            WebRtc2SipInterface.sipCall(mCallPrefix + mCountryCode + mPhoneNum, true, "AUDIO");
        } else {
            ToastUtil.shortShow("Phone number cannot be empty!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Connect status, login status and credit updates are ignored on this screen.
     */
    @Override
    public void onConnectStatus(int status) {

    }

    @Override
    public void onLoginStatus(String status, String msg) {

    }

    @Override
    public void updateCredits() {

    }
}
