/*
 * Subclasses supply onNext. Completion needs no handling, and an error is logged under the tag
 * CommonSubscriber before the view is told.
 */
package com.cyvetia.happycall.widget;

import com.cyvetia.happycall.base.BaseView;
import com.cyvetia.happycall.util.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * The subscriber every request goes through: an error reaches the view's stateError.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private BaseView mView;

    protected CommonSubscriber(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("CommonSubscriber", String.valueOf(e));
        // A null view is allowed, and then the error is only logged.
        if (mView != null) {
            mView.stateError();
        }
    }
}
