/*
 * Connects a TurnTableFragment to its inflated layout. The constructor finds fifteen views by id
 * under the source view and stores them in the fragment, and unbind clears the same fields once,
 * throwing if it is called again.
 */
package com.cyvetia.happycall.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.widget.LuckPanLayout;
import com.cyvetia.happycall.widget.NumberRunningTextView;
import com.cyvetia.happycall.widget.RotatePan;
import com.cyvetia.happycall.widget.VerticalMarqueeLayout;

public class TurnTableFragment_ViewBinding implements Unbinder {
  private TurnTableFragment target;

  public TurnTableFragment_ViewBinding(TurnTableFragment target, View source) {
    this.target = target;

    // Several lookups check against the app's own widget classes (RotatePan, LuckPanLayout,
    // NumberRunningTextView and VerticalMarqueeLayout), so the layout must use those classes or
    // subclasses of them at these ids.
    target.mRotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'mRotatePan'", RotatePan.class);
    target.mLuckPanLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'mLuckPanLayout'", LuckPanLayout.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'mTvCountTime'", TextView.class);
    target.mIvGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvGo'", ImageView.class);
    target.mTvWatchVideo = Utils.findRequiredViewAsType(source, R.id.tv_watch_video, "field 'mTvWatchVideo'", TextView.class);
    // Uses the same id, tv_total_credits, as PhoneFragment's binding; each lookup searches only
    // this fragment's own source view.
    target.mTvTotalCredits = Utils.findRequiredViewAsType(source, R.id.tv_total_credits, "field 'mTvTotalCredits'", NumberRunningTextView.class);
    target.mTvTodayCredits = Utils.findRequiredViewAsType(source, R.id.tv_today_credits, "field 'mTvTodayCredits'", TextView.class);
    target.mTvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'mTvCheckIn'", TextView.class);
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    target.mIvTotalPoints = Utils.findRequiredViewAsType(source, R.id.iv_total_points, "field 'mIvTotalPoints'", ImageView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    // This field is named marqueeRoot, without the m prefix, and the quoted name in the error text
    // matches it.
    target.marqueeRoot = Utils.findRequiredViewAsType(source, R.id.marquee_root, "field 'marqueeRoot'", VerticalMarqueeLayout.class);
    target.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mIvReward'", ImageView.class);
    target.mTvWheelTime = Utils.findRequiredViewAsType(source, R.id.tv_wheel_time, "field 'mTvWheelTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TurnTableFragment target = this.target;
    // The target is copied to a local and the field is cleared before the views, so a repeat call
    // hits this null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment drop its references to the old view tree.
    target.mRotatePan = null;
    target.mLuckPanLayout = null;
    target.mTvInvite = null;
    target.mTvCountTime = null;
    target.mIvGo = null;
    target.mTvWatchVideo = null;
    target.mTvTotalCredits = null;
    target.mTvTodayCredits = null;
    target.mTvCheckIn = null;
    target.mIvStart = null;
    target.mIvTotalPoints = null;
    target.mRl = null;
    target.marqueeRoot = null;
    target.mIvReward = null;
    target.mTvWheelTime = null;
  }
}
