/*
 * Links DistriCreditsActivity's four view fields to its layout by id, and nulls them on unbind.
 * The one-argument form searches the window's decor view.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class DistriCreditsActivity_ViewBinding implements Unbinder {
  private DistriCreditsActivity target;

  @UiThread
  public DistriCreditsActivity_ViewBinding(DistriCreditsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistriCreditsActivity_ViewBinding(DistriCreditsActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This swipe layout is the one the activity's refresh listener and callback check for null,
    // since unbind sets it to null.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvInviteMore = Utils.findRequiredViewAsType(source, R.id.tv_invite_more, "field 'mTvInviteMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistriCreditsActivity target = this.target;
    // Calling unbind a second time throws instead of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mTvInviteMore = null;
  }
}
