/*
 * Looks up the five views of EndCallActivity by id and assigns them to its fields; unbind sets
 * those fields back to null. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type. Because unbind
 * clears target before nulling the fields, a second call throws IllegalStateException.
 */
package com.cyvetia.happycall.ui.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvetia.happycall.R;

public class EndCallActivity_ViewBinding implements Unbinder {
    private EndCallActivity target;

    public EndCallActivity_ViewBinding(EndCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EndCallActivity_ViewBinding(EndCallActivity target, View source) {
        this.target = target;

        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'mFrameLayout'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EndCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReason = null;
        target.mTvClose = null;
        target.mTvSubmit = null;
        target.mFrameLayout = null;
        target.mRecyclerView = null;
    }
}
