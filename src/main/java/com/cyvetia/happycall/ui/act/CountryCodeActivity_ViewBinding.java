/*
 * Connects CountryCodeActivity's view fields to views in its layout by id, and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup requires the view to
 * exist with the stated type, and unbind nulls the same six fields.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.widget.CustomEditText;
import com.cyvetia.happycall.widget.SideBar;

public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field if the id is missing or has another
    // type, so a layout change shows up here when the screen opens.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomEditText.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.etSearch = null;
    target.mIvBack = null;
    target.mTvTitle = null;
  }
}
