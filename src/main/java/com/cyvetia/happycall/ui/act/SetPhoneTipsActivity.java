/*
 * Shows a screen offering bonus credits for setting a phone number, with two choices: open
 * SetPhoneActivity, or record a skip in preferences and go straight to MainActivity. The "set now"
 * path leaves this screen open behind SetPhoneActivity, while the skip path finishes it.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.base.BaseActivity;

/**
 * 1000积分提醒
 */
public class SetPhoneTipsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.tv_set_now)
    TextView tvSetNow;

    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Time of the last accepted "set now" tap in milliseconds; starting at 0 lets the first tap
     * through.
     */
    private long delay = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_phone_tips;
    }

    @Override
    protected void initEventAndData() {
        App.getInstance().addActivity(this);
        // Html.fromHtml renders the font tag, so only the number appears in the given colour.
        tvTips.setText(Html.fromHtml("Get <font color=\"#FE6026\">1,000</font> bonus credits"));
        tvSetNow.setOnClickListener(this);
        tvSkip.setOnClickListener(this);

    }

    @Override
    protected void initInject() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_set_now:
                // Drops taps within one second of the last accepted one, so quick repeated taps
                // start SetPhoneActivity once; delay is updated only after a launch.
                if (System.currentTimeMillis() - delay > 1000){
                    startActivity(new Intent(this,SetPhoneActivity.class));
                    delay = System.currentTimeMillis();
                }
                break;
            case R.id.tv_skip:
                // SplashActivity.toMain reads this flag, so later launches skip this screen and
                // open MainActivity.
                App.getAppComponent().preferenceHelper().setSkipSetPhone(true);
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }
}
