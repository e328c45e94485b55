/*
 * Connects an AccountFragment to its inflated layout. The constructor looks up nine views by id
 * under the source view and stores them in the fragment's fields, and unbind clears those fields
 * again. The target field records whether the binding is still live, so unbind succeeds only once.
 */
package com.cyvetia.happycall.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout change that breaks a binding fails at bind time.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", TextView.class);
    target.mTvRateUs = Utils.findRequiredViewAsType(source, R.id.tv_rate_us, "field 'mTvRateUs'", TextView.class);
    target.mTvFeeback = Utils.findRequiredViewAsType(source, R.id.tv_feeback, "field 'mTvFeeback'", TextView.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.mIvHead = null;
    target.mTvAccount = null;
    target.mTvCredits = null;
    target.mTvRateUs = null;
    target.mTvFeeback = null;
    target.mTvAbout = null;
    target.mTvPrice = null;
    target.mIvSetting = null;
    target.mTvInviteCode = null;
  }
}
