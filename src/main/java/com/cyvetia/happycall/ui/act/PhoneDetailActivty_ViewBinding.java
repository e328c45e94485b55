/*
 * Binds the seven view fields of PhoneDetailActivty to layout views and clears them on unbind.
 * mPhoneDetailAdapter is not among them; the activity creates that one itself in initData. The
 * one-argument constructor searches under the window's decor view. The two-argument one throws if
 * any id is missing or any view has the wrong type.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class PhoneDetailActivty_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null afterward marks the binding as cleared.
   */
  private PhoneDetailActivty target;

  public PhoneDetailActivty_ViewBinding(PhoneDetailActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, so the first missing view stops the rest.
   */
  public PhoneDetailActivty_ViewBinding(PhoneDetailActivty target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFreeCall = Utils.findRequiredViewAsType(source, R.id.tv_free_call, "field 'mTvFreeCall'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneDetailActivty target = this.target;
    // Unbinding twice throws here, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvDelete = null;
    target.mTvPhone = null;
    target.mIvCountry = null;
    target.mTvCountry = null;
    target.mRecyclerView = null;
    target.mTvFreeCall = null;
  }
}
