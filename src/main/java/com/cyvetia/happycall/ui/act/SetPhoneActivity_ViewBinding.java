/*
 * Binds the six view fields of SetPhoneActivity to layout views and clears them on unbind. The
 * one-argument constructor searches under the window's decor view. The two-argument one throws if
 * any id is missing or any view has the wrong type.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null afterward marks the binding as cleared.
   */
  private SetPhoneActivity target;

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, so the first missing view stops the rest.
   */
  public SetPhoneActivity_ViewBinding(SetPhoneActivity target, View source) {
    this.target = target;

    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", EditText.class);
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    target.mTvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTvDone'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetPhoneActivity target = this.target;
    // Unbinding twice throws here, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNum = null;
    target.mIvCountry = null;
    target.mTvCountryName = null;
    target.mTvChoose = null;
    target.mTvDone = null;
    target.mIvBack = null;
  }
}
