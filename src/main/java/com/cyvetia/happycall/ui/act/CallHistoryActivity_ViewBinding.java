/*
 * ButterKnife binding that finds the RecyclerView and back ImageView by id, by default under the
 * decor view, and assigns them to CallHistoryActivity. Missing or mistyped views throw at bind
 * time.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class CallHistoryActivity_ViewBinding implements Unbinder {
  private CallHistoryActivity target;

  public CallHistoryActivity_ViewBinding(CallHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallHistoryActivity_ViewBinding(CallHistoryActivity target, View source) {
    this.target = target;

    target.mRvCallHistory = Utils.findRequiredViewAsType(source, R.id.rv_call_history, "field 'mRvCallHistory'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    // unbind nulls both view fields, and a second call throws because the target is already
    // cleared.
    CallHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCallHistory = null;
    target.mIvBack = null;
  }
}
