/*
 * Binds DistributionActivity's sixteen view fields to views found by id, and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each lookup uses findRequiredViewAsType, which throws, naming the field, when the id
 * is missing or the view has another type. unbind nulls every field and may run only once.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class DistributionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the binding as cleared.
   */
  private DistributionActivity target;

  public DistributionActivity_ViewBinding(DistributionActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DistributionActivity_ViewBinding(DistributionActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'mRvLevel'", RecyclerView.class);
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
    target.mTvDetailTxt = Utils.findRequiredViewAsType(source, R.id.tv_detail_txt, "field 'mTvDetailTxt'", TextView.class);
    target.mIvDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'mIvDetail'", ImageView.class);
    target.mLlClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'mLlClick'", LinearLayout.class);
    target.mTvCreditsSw = Utils.findRequiredViewAsType(source, R.id.tv_credits_sw, "field 'mTvCreditsSw'", TextView.class);
    target.mTvCreditsW = Utils.findRequiredViewAsType(source, R.id.tv_credits_w, "field 'mTvCreditsW'", TextView.class);
    target.mTvCreditsQ = Utils.findRequiredViewAsType(source, R.id.tv_credits_q, "field 'mTvCreditsQ'", TextView.class);
    target.mTvCreditsB = Utils.findRequiredViewAsType(source, R.id.tv_credits_b, "field 'mTvCreditsB'", TextView.class);
    target.mTvCreditsS = Utils.findRequiredViewAsType(source, R.id.tv_credits_s, "field 'mTvCreditsS'", TextView.class);
    target.mTvCreditsG = Utils.findRequiredViewAsType(source, R.id.tv_credits_g, "field 'mTvCreditsG'", TextView.class);
    target.mRvMyInvite = Utils.findRequiredViewAsType(source, R.id.rv_my_invite, "field 'mRvMyInvite'", RecyclerView.class);
    target.mTvInviteMore = Utils.findRequiredViewAsType(source, R.id.tv_invite_more, "field 'mTvInviteMore'", TextView.class);
    target.mTvGetRewards = Utils.findRequiredViewAsType(source, R.id.tv_get_rewards, "field 'mTvGetRewards'", TextView.class);
    target.mTvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'mTvInviteFriends'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvBack = null;
    target.mRvLevel = null;
    target.mLlDetail = null;
    target.mTvDetailTxt = null;
    target.mIvDetail = null;
    target.mLlClick = null;
    target.mTvCreditsSw = null;
    target.mTvCreditsW = null;
    target.mTvCreditsQ = null;
    target.mTvCreditsB = null;
    target.mTvCreditsS = null;
    target.mTvCreditsG = null;
    target.mRvMyInvite = null;
    target.mTvInviteMore = null;
    target.mTvGetRewards = null;
    target.mTvInviteFriends = null;
  }
}
