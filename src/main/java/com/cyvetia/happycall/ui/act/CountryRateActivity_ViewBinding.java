/*
 * Looks up CountryRateActivity's four view fields by id in its layout, and clears them in unbind.
 * When no root view is given, the window's decor view is searched.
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

public class CountryRateActivity_ViewBinding implements Unbinder {
  private CountryRateActivity target;

  @UiThread
  public CountryRateActivity_ViewBinding(CountryRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryRateActivity_ViewBinding(CountryRateActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvWorld = Utils.findRequiredViewAsType(source, R.id.iv_world, "field 'mIvWorld'", ImageView.class);
    // The rate list must be a RecyclerView, and the other lookups check type the same way; a
    // mismatch stops the binding with an error naming the field.
    target.mRvRate = Utils.findRequiredViewAsType(source, R.id.rv_rate, "field 'mRvRate'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryRateActivity target = this.target;
    // unbind works only once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvWorld = null;
    target.mRvRate = null;
    target.mTvName = null;
  }
}
