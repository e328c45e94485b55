/*
 * Shows one web page inside the app. The URL from the Constants.URL extra is loaded into the bound
 * WebView, the page title fills the header, and the back icon walks back through the page history
 * before it closes the screen.
 */
package com.cyvetia.happycall.ui.act;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.base.BaseActivity;

/**
 * Shows the page of the "url" extra (the privacy policy) and keeps its links inside.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.wv)
    WebView mWv;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initEventAndData() {
        // Without a WebViewClient, tapped links would open in an outside browser instead of this
        // view.
        mWv.setWebViewClient(new WebViewClient());
        mWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvName.setText(title);
            }
        });
        mWv.loadUrl(getIntent().getStringExtra(Constants.URL));
        mIvBack.setOnClickListener(view -> {
            if (mWv.canGoBack()) {
                mWv.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroy the WebView before the activity tears down, so its page and resources are
        // released.
        mWv.destroy();
        super.onDestroy();
    }
}
