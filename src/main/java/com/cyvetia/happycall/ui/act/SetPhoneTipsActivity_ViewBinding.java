/*
 * Connects SetPhoneTipsActivity's three TextView fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws, naming the field, when an id is missing or its view has another
 * type.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class SetPhoneTipsActivity_ViewBinding implements Unbinder {
  private SetPhoneTipsActivity target;

  public SetPhoneTipsActivity_ViewBinding(SetPhoneTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneTipsActivity_ViewBinding(SetPhoneTipsActivity target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSetNow = Utils.findRequiredViewAsType(source, R.id.tv_set_now, "field 'tvSetNow'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPhoneTipsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvSetNow = null;
    target.tvSkip = null;
  }
}
