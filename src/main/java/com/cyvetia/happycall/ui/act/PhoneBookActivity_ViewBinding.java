/*
 * Binds the seven view fields of PhoneBookActivity to views in its layout and later clears them.
 * The one-argument constructor searches under the window's decor view. The two-argument one
 * performs each lookup, and each lookup throws if its id is missing or the view has a different
 * type. unbind() nulls every field.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;
import com.cyvetia.happycall.widget.CustomEditText;
import com.cyvetia.happycall.widget.SideBar;

public class PhoneBookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which sets it to null to mark the binding as cleared.
   */
  private PhoneBookActivity target;

  public PhoneBookActivity_ViewBinding(PhoneBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in field order, so the first missing or mistyped view stops the rest.
   */
  public PhoneBookActivity_ViewBinding(PhoneBookActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", CustomEditText.class);
    target.mRvPhoneBook = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvPhoneBook'", RecyclerView.class);
    target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneBookActivity target = this.target;
    // A second unbind() throws here, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSearch = null;
    target.mRvPhoneBook = null;
    target.mDialog = null;
    target.mSideBar = null;
    target.mTvChange = null;
    target.mTvTypeName = null;
  }
}
