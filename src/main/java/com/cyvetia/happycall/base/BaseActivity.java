/*
 * Base screen that runs onCreate in a fixed order: layout, view binding, injection, presenter
 * attach, then the subclass's initEventAndData. Subclasses give the layout id and run their
 * component's inject inside initInject, usually through getActivityComponent. mPresenter may stay
 * null, and then attach and detach are skipped. The four state hooks do nothing.
 */
package com.cyvetia.happycall.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.di.component.ActivityComponent;
import com.cyvetia.happycall.di.component.DaggerActivityComponent;
import com.cyvetia.happycall.di.module.ActivityModule;
import com.cyvetia.happycall.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, injects and attaches the presenter, then hands over to
 * initEventAndData. The presenter is detached and the views unbound on destroy.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected T mPresenter;
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        // Injection comes before attachView so that mPresenter is already set. A subclass that
        // injects nothing leaves it null.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Runs last, so the views, the context and the attached presenter are all ready.
        initEventAndData();
    }

    /**
     * Builds a new component on each call from the app component and this activity. Two calls give
     * two separate components.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching drops the view from the presenter. For RxPresenter it also disposes its
            // subscriptions, so no callback reaches a destroyed activity.
            mPresenter.detachView();
        }
        // mUnBinder was set in onCreate. Unbinding clears the bound view references.
        mUnBinder.unbind();
    }

    @Override
    public void stateLoading() {
    }

    @Override
    public void stateMain() {
    }

    @Override
    public void stateEmpty() {
    }

    @Override
    public void stateError() {
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.shortShow(msg);
    }

    protected abstract int getLayout();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
