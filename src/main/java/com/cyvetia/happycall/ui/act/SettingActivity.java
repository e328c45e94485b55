/*
 * Shows three switches and keeps them in step with stored preferences. The keypad-tone and sensor
 * switches write straight to preferences when toggled. The number-display setting goes through
 * SetPresenter, and the switch and stored value change only after the reply succeeds. The back
 * arrow closes the screen, and the privacy link opens WebViewActivity with a page address passed
 * under Constants.URL.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.set.SetContract;
import com.cyvetia.happycall.model.bean.ResponseBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.presenter.setting.SetPresenter;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.widget.SwitchButton;

public class SettingActivity extends BaseActivity<SetPresenter> implements View.OnClickListener, SetContract.View {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.sb_number)
    SwitchButton mSbNumber;
    @BindView(R.id.sb_tones)
    SwitchButton mSbTones;
    @BindView(R.id.sb_sensor)
    SwitchButton mSbSensor;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;

    @BindView(R.id.rl_num)
    RelativeLayout mRlNum;
    /**
     * Stored number-display state, where 1 shows the switch on and any other value shows it off.
     */
    private int mIsDisplayNum;
    /**
     * Time of the last accepted tap on the number row, used to drop taps that come within one
     * second.
     */
    private long delay = 0;

    /**
     * Fetched in initEventAndData; the switch listeners and getDisNumSetResult both use it, so it
     * must be set before either runs.
     */
    private PreferenceHelperImpl mSpfs;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        mIvBack.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        mRlNum.setOnClickListener(this);
        mSpfs = App.getAppComponent().preferenceHelper();

        boolean keypadTone = mSpfs.isKeypadTone();
        mSbTones.setChecked(keypadTone);

        boolean sensor = mSpfs.isSensor();
        mSbSensor.setChecked(sensor);

        mIsDisplayNum = mSpfs.getIsDisplayNum();
        mSbNumber.setChecked(mIsDisplayNum == 1);

        // Listeners are attached after the stored values are applied above, so the initial
        // setChecked calls cannot reach them.
        mSbTones.setOnCheckedChangeListener((button, isChecked) -> mSpfs.setKeypadTone(isChecked));

        mSbSensor.setOnCheckedChangeListener((button, isChecked) -> mSpfs.setSensor(isChecked));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_privacy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(Constants.URL, "https://app-host.example/privacy.html");
                startActivity(intent);
                break;
            case R.id.rl_num:
                if (System.currentTimeMillis() - delay > 1000) {
                    delay = System.currentTimeMillis();
                    // Sends the current stored value; this screen flips it only in
                    // getDisNumSetResult, once the reply has code 0.
                    mPresenter.setDisplayNum(mIsDisplayNum);
                }
                break;
        }

    }

    @Override
    public void getDisNumSetResult(ResponseBean data) {
        // A null reply changes nothing and shows no message; a non-null reply with a nonzero code
        // only shows the toast.
        if (data != null) {
            if (data.getCode() == 0) {
                // On success 1 becomes 0 and any other value, 0 included, becomes 1; the
                // preference and the switch are then set to match.
                mIsDisplayNum = mIsDisplayNum == 1 ? 0 : 1;
                mSpfs.setIsDisplayNum(mIsDisplayNum);
                mSbNumber.setChecked(mIsDisplayNum == 1);
            } else {
                ToastUtil.shortShow("Set fail,please try again later.");
            }
        }
    }
}
