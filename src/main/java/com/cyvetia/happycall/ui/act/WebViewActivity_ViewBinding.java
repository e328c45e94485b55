/*
 * Binds WebViewActivity's back icon, WebView and title text to their layout ids, and clears them
 * on unbind. The one-argument constructor searches the window's decor view. A missing or mistyped
 * view makes findRequiredViewAsType throw with the field name, and a second unbind throws because
 * target is already null.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no references to these three views.
    target.mIvBack = null;
    target.mWv = null;
    target.mTvName = null;
  }
}
