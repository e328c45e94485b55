/*
 * Butter Knife binding for the eleven @BindView fields of ConversationActivity. The constructor
 * looks up each view by id and assigns it to its field; unbind sets every field back to null. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given view. Because unbind clears the views, code that runs later, such as TimeRunnable, must
 * null-check them.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * Delegates to the two-argument constructor with the window's decor view as the search root, so
   * the layout must already be set.
   */
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view is not of the given class.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mTvCallState = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'mTvCallState'", TextView.class);
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'mTvCredits'", TextView.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvMin'", TextView.class);
    target.mIvMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mIvMute'", ImageView.class);
    target.mIvHangup = Utils.findRequiredViewAsType(source, R.id.iv_hangup, "field 'mIvHangup'", ImageView.class);
    target.mIvHandsFree = Utils.findRequiredViewAsType(source, R.id.iv_handsfree, "field 'mIvHandsFree'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConversationActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNum = null;
    target.mTvCallState = null;
    target.mIvCountry = null;
    target.mTvCountryName = null;
    target.mTvTime = null;
    target.mTvRate = null;
    target.mTvCredits = null;
    target.mTvMin = null;
    target.mIvMute = null;
    target.mIvHangup = null;
    target.mIvHandsFree = null;
  }
}
