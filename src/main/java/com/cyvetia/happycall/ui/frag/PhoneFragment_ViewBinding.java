/*
 * Connects a PhoneFragment to its inflated layout. The constructor finds each listed view by id
 * under the source view and writes it into the fragment field of the same name, and unbind sets
 * those same fields back to null. The views cover a dial keypad, the number entry field, the
 * country code, the credit display, a call history list and the layout containers. The target
 * field records whether the binding is still live, so unbind succeeds only once.
 */
package com.cyvetia.happycall.ui.frag;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.widget.NumberRunningTextView;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  /**
   * source must be the root that holds these layout ids. Every lookup is required, so binding
   * fails as soon as one id is missing.
   */
  public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
    this.target = target;

    // Each keypad key is bound as the view class the layout uses for it: one, zero, star and jing
    // are TextViews, while two to nine are LinearLayouts. Changing a key's view type in the layout
    // means changing the class here and the field type together.
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mLlTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'mLlTwo'", LinearLayout.class);
    target.mLlThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'mLlThree'", LinearLayout.class);
    target.mLlFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'mLlFour'", LinearLayout.class);
    target.mLlFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'mLlFive'", LinearLayout.class);
    target.mLlSix = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'mLlSix'", LinearLayout.class);
    target.mLlSeven = Utils.findRequiredViewAsType(source, R.id.ll_seven, "field 'mLlSeven'", LinearLayout.class);
    target.mLlEight = Utils.findRequiredViewAsType(source, R.id.ll_eight, "field 'mLlEight'", LinearLayout.class);
    target.mLlNine = Utils.findRequiredViewAsType(source, R.id.ll_nine, "field 'mLlNine'", LinearLayout.class);
    target.mTvZero = Utils.findRequiredViewAsType(source, R.id.tv_zero, "field 'mTvZero'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvJing = Utils.findRequiredViewAsType(source, R.id.tv_jing, "field 'mTvJing'", TextView.class);
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvCallHistory = Utils.findRequiredViewAsType(source, R.id.iv_call_history, "field 'mIvCallHistory'", ImageView.class);
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'mIvCountry'", ImageView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", EditText.class);
    target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    target.mLlCredits = Utils.findRequiredViewAsType(source, R.id.ll_credits, "field 'mLlCredits'", LinearLayout.class);
    // The credit counter is checked against the app's own NumberRunningTextView class, not a plain
    // TextView.
    target.mTvTotalCredits = Utils.findRequiredViewAsType(source, R.id.tv_total_credits, "field 'mTvTotalCredits'", NumberRunningTextView.class);
    target.mIvContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    target.mRvCallHistory = Utils.findRequiredViewAsType(source, R.id.rv_call_history, "field 'mRvCallHistory'", RecyclerView.class);
    // mTvChange is requested as an ImageView despite its prefix; the class argument, not the field
    // name, decides the type check.
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", ImageView.class);
    target.mIvCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'mIvCallPhone'", ImageView.class);
    target.mTvPhonebook = Utils.findRequiredViewAsType(source, R.id.tv_phonebook, "field 'mTvPhonebook'", TextView.class);
    target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mRltKeyboarder = Utils.findRequiredViewAsType(source, R.id.rlt_keyboarder, "field 'mRltKeyboarder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // A null target means unbind has already run, and a second call is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A view added above needs a matching line
    // here, or the fragment keeps the old view after unbind.
    target.mTvOne = null;
    target.mLlTwo = null;
    target.mLlThree = null;
    target.mLlFour = null;
    target.mLlFive = null;
    target.mLlSix = null;
    target.mLlSeven = null;
    target.mLlEight = null;
    target.mLlNine = null;
    target.mTvZero = null;
    target.mTvStar = null;
    target.mTvJing = null;
    target.mIvCall = null;
    target.mIvDelete = null;
    target.mIvCallHistory = null;
    target.mIvCountry = null;
    target.mEtPhoneNum = null;
    target.mTvCountryCode = null;
    target.mLlCredits = null;
    target.mTvTotalCredits = null;
    target.mIvContact = null;
    target.mRvCallHistory = null;
    target.mTvChange = null;
    target.mIvCallPhone = null;
    target.mTvPhonebook = null;
    target.mLlKeyboard = null;
    target.mLlPhone = null;
    target.mRltKeyboarder = null;
  }
}
