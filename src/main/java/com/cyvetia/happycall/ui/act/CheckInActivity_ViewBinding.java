/*
 * Looks up CheckInActivity's five views by id and stores them in its bound fields. The lookup
 * fails when a view is missing or has another type. unbind sets those fields back to null.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.widget.NumberRunningTextView;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  public CheckInActivity_ViewBinding(CheckInActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckInActivity_ViewBinding(CheckInActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTotalCredits = Utils.findRequiredViewAsType(source, R.id.tv_total_credits, "field 'mTvTotalCredits'", NumberRunningTextView.class);
    target.mRvCheckIn = Utils.findRequiredViewAsType(source, R.id.rv_checkIn, "field 'mRvCheckIn'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mBtnCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'mBtnCheckIn'", Button.class);
  }

  @Override
  public void unbind() {
    CheckInActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTotalCredits = null;
    target.mRvCheckIn = null;
    target.mRvType = null;
    target.mBtnCheckIn = null;
  }
}
