/*
 * Shows the account screen: it sets click handlers, fills in the account id, credit total and
 * invite code, and opens other screens or a feedback dialog when views are tapped. The credit
 * total is refreshed on setup, on resume and whenever the fragment is shown again. Feedback text
 * goes to the presenter, and the reply comes back through getFeedbackResult or stateError, which
 * close the dialogs. Both dialogs are kept in fields so those callbacks and onDestroy can dismiss
 * them.
 */
package com.cyvetia.happycall.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.base.BaseFragment;
import com.cyvetia.happycall.base.contract.account.AccountContract;
import com.cyvetia.happycall.component.RxBus;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.account.AccountPresenter;
import com.cyvetia.happycall.ui.act.AboutActivity;
import com.cyvetia.happycall.ui.act.CountryRateActivity;
import com.cyvetia.happycall.ui.act.SettingActivity;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.widget.FeedbackDialog;
import com.cyvetia.happycall.widget.LoadingDialog;

public class AccountFragment extends BaseFragment<AccountPresenter> implements View.OnClickListener,
        AccountContract.View {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_credits)
    TextView mTvCredits;
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_rate_us)
    TextView mTvRateUs;
    @BindView(R.id.tv_feeback)
    TextView mTvFeeback;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;

    /**
     * Time of the last accepted feedback submission. It starts at zero, so the first submission
     * always passes the one-second check.
     */
    private long delay = 0;
    private PreferenceHelperImpl mSpfs;
    private FeedbackDialog mFeedbackDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Set when the fragment is created, so the first RxBus post from onHiddenChanged comes at
     * least two minutes after creation.
     */
    private long mRefreshAdTime = System.currentTimeMillis();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_account;
    }

    @Override
    protected void initEventAndData() {
        mTvFeeback.setOnClickListener(this);
        mTvAbout.setOnClickListener(this);
        mTvRateUs.setOnClickListener(this);
        mTvPrice.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        mSpfs = App.getAppComponent().preferenceHelper();
        // The account id and invite code are read only here, so changes made while this fragment
        // lives are not shown until the view is set up again.
        String sipAccount = mSpfs.getSipAccount();
        mTvAccount.setText("UID:" + sipAccount);
        showCredits();
        mTvInviteCode.setText("InviteCode:" + mSpfs.getMyInviteCode());
    }

    private void showCredits() {
        // The field is null before binding and after unbind clears it, so refreshes from lifecycle
        // callbacks do nothing at those times.
        if (mTvCredits != null) {
            // Concatenation turns the value into a String, so the text overload of setText is
            // used.
            mTvCredits.setText(AppCache.getInstance().getTotalCredits() + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showCredits();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showCredits();
            // The window is 2 * 60 * 1000 = 120000 ms. If the fragment is shown again 90 s after
            // the last post, nothing is sent; at 130 s, event 14 is posted and the clock restarts.
            if (System.currentTimeMillis() - mRefreshAdTime > 2 * 60 * 1000) {
                mRefreshAdTime = System.currentTimeMillis();
                RxBus.getDefault().post(14);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_setting://设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.tv_about://关于
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.tv_feeback://反馈
                mFeedbackDialog = new FeedbackDialog(getContext());
                mFeedbackDialog.setOnClickListener((content) -> {
                    // Ignores a submission made within 1000 ms of the last accepted one. For
                    // example, two taps 300 ms apart send only once.
                    if (System.currentTimeMillis() - delay > 1000) {
                        // The loading dialog is created once and reused for later submissions.
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new LoadingDialog(getContext(), "");
                        }
                        // The dialog is not shown on a finishing activity, but the request is
                        // still sent.
                        if (!getActivity().isFinishing()) {
                            mLoadingDialog.show();
                        }
                        mPresenter.feedback(content);
                        // The timestamp is taken after the request is started, so the one-second
                        // window counts from the send.
                        delay = System.currentTimeMillis();
                    }

                });
                mFeedbackDialog.show();
                break;
            case R.id.tv_price:
                startActivity(new Intent(getContext(), CountryRateActivity.class));
                break;
            case R.id.tv_rate_us:
                RxBus.getDefault().post(1);
                break;
        }
    }


    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        View view = getActivity().getWindow().peekDecorView();
        // peekDecorView returns null, without creating a decor view, when the window has none yet;
        // there is then nothing to hide.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void getFeedbackResult(ResponseBean responseBean) {
        hideInput();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mFeedbackDialog != null) {
            mFeedbackDialog.dismiss();
        }
        // A code of 0 shows the response data as the message; any other code shows the response's
        // error message.
        if (responseBean.getCode() == 0) {
            ToastUtil.shortShow(responseBean.getData());
        } else {
            ToastUtil.shortShow(responseBean.getMsg());
        }
    }

    @Override
    public void stateError() {
        super.stateError();
        // Only the loading dialog is closed on error; the feedback dialog stays open.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFeedbackDialog != null) {
            mFeedbackDialog.dismiss();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
