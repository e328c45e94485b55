/*
 * Binds SettingActivity's six view fields (the back icon, three SwitchButtons, the privacy text
 * and the number row) to their layout ids, and nulls them on unbind. findRequiredViewAsType
 * throws, naming the field, when an id is absent or its view has another type, so the layout and
 * the fields must stay in step.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSbNumber = Utils.findRequiredViewAsType(source, R.id.sb_number, "field 'mSbNumber'", SwitchButton.class);
    target.mSbTones = Utils.findRequiredViewAsType(source, R.id.sb_tones, "field 'mSbTones'", SwitchButton.class);
    target.mSbSensor = Utils.findRequiredViewAsType(source, R.id.sb_sensor, "field 'mSbSensor'", SwitchButton.class);
    target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    target.mRlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'mRlNum'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Target is checked and cleared before the fields, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.mIvBack = null;
    target.mSbNumber = null;
    target.mSbTones = null;
    target.mSbSensor = null;
    target.mTvPrivacy = null;
    target.mRlNum = null;
  }
}
