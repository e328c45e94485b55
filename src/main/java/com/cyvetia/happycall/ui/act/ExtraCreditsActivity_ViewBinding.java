/*
 * Looks up the two text views of ExtraCreditsActivity by id, searching the window's decor view
 * when only the activity is given. A missing or wrongly typed view throws. unbind sets both fields
 * to null, and a second unbind throws IllegalStateException.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class ExtraCreditsActivity_ViewBinding implements Unbinder {
    private ExtraCreditsActivity target;

    public ExtraCreditsActivity_ViewBinding(ExtraCreditsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExtraCreditsActivity_ViewBinding(ExtraCreditsActivity target, View source) {
        this.target = target;

        target.mTvEnjoyNow = Utils.findRequiredViewAsType(source, R.id.tv_enjoy_now, "field 'mTvEnjoyNow'", TextView.class);
        target.mTvExtraCredits = Utils.findRequiredViewAsType(source, R.id.tv_extra_credits, "field 'mTvExtraCredits'", TextView.class);
    }

    @Override
    public void unbind() {
        ExtraCreditsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEnjoyNow = null;
        target.mTvExtraCredits = null;
    }
}
