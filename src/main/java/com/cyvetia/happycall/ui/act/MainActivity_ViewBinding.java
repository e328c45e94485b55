/*
 * ButterKnife binding for MainActivity that looks up four views by id, including the custom
 * MyFragmentTabHost, and stores them in the activity's fields; unbind clears the target and then
 * the fields, and throws if called twice.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.widget.MyFragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRlMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mRlMainContent'", RelativeLayout.class);
    // The cast to MyFragmentTabHost requires frag_tabHost in the layout to be that custom class,
    // or the lookup fails.
    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.frag_tabHost, "field 'mTabHost'", MyFragmentTabHost.class);
    target.ivMenuGif = Utils.findRequiredViewAsType(source, R.id.iv_menu_gif, "field 'ivMenuGif'", ImageView.class);
    target.mFlPhone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'mFlPhone'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMainContent = null;
    target.mTabHost = null;
    target.ivMenuGif = null;
    target.mFlPhone = null;
  }
}
