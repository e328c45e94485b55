/*
 * Base presenter that keeps the attached view and a CompositeDisposable created on first use.
 * Subclasses register work through addSubscribe or addRxBusSubscribe. detachView nulls the view
 * and then clears every registered subscription. Because clear is used instead of dispose, the
 * same presenter can be attached again and take new subscriptions.
 */
package com.cyvetia.happycall.base;

import com.cyvetia.happycall.component.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Holds the view and every subscription of a presenter; detaching the view disposes them all.
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {

    protected T mView;
    protected CompositeDisposable mCompositeDisposable;

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes the current subscriptions but keeps the container usable. After
            // dispose, any later add would be disposed at once.
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        // Created lazily, so a presenter that never subscribes never allocates one.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected <U> void addRxBusSubscribe(Class<U> eventType, Consumer<U> act) {
        // Listens for eventType on the RxBus. The subscription is cleared with the others on
        // detach.
        addSubscribe(RxBus.getDefault().toDefaultFlowable(eventType, act));
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The view is nulled before unsubscribing, so callbacks still in flight must check mView
        // for null.
        this.mView = null;
        unSubscribe();
    }
}
