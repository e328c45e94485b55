/*
 * Shows the installed version and lets the user ask for an update check. The check-update click
 * passes the current version name to the presenter, which reports back through getResult. If a
 * newer version is available the Play Store listing opens, otherwise a toast says the app is
 * current.
 */
package com.cyvetia.happycall.ui.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.base.BaseActivity;
import com.cyvetia.happycall.base.contract.about.AboutContract;
import com.cyvetia.happycall.model.bean.VersionBean;
import com.cyvetia.happycall.model.bean.VersionResBean;
import com.cyvetia.happycall.presenter.about.AboutPresenter;
import com.cyvetia.happycall.util.StatusBarUtils;
import com.cyvetia.happycall.util.ToastUtil;
import com.cyvetia.happycall.util.Util;

public class AboutActivity extends BaseActivity<AboutPresenter> implements View.OnClickListener, AboutContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_check_update)
    TextView mTvCheckUpdate;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Read once in initEventAndData and reused for the update request, so the label and the
     * request use the same version.
     */
    private String mVersionName;//App版本名称

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        mIvBack.setOnClickListener(this);
        mTvCheckUpdate.setOnClickListener(this);

        mVersionName = Util.getVersionName(this);
        mTvVersion.setText("Version " + mVersionName);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_update:
                // The presenter delivers the answer asynchronously through getResult.
                mPresenter.checkUpdate(mVersionName);
                break;
        }
    }

    @Override
    public void getResult(VersionResBean resBean) {
        // A null response or null data leaves the screen unchanged with no message.
        if(null != resBean) {
            VersionBean versionBean = resBean.getData();
            if(null != versionBean) {
                if(versionBean.isHasNewVersion()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // An ACTION_VIEW on this https URL opens whichever app handles it, such as the
                    // store app or a browser.
                    Uri contentUrl = Uri.parse( "https://play.google.com/store/apps/details?id=com.cyvetia.happycall");
                    intent.setData(contentUrl);
                    startActivity(intent);
                } else {
                    ToastUtil.shortShow("The current version is the latest version");
                }
            }
        }
    }
}
