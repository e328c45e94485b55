/*
 * Fragment counterpart of the activity base, spread over the fragment lifecycle. The context is
 * saved in onAttach and the layout is inflated in onCreateView. Binding, injection, presenter
 * attach and initEventAndData run in onViewCreated. Teardown is tied to onDestroyView, so a
 * fragment whose view is rebuilt, as on return from the back stack, injects and attaches again
 * each time. mPresenter may stay null, and then attach and detach are skipped.
 */
package com.cyvetia.happycall.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.di.component.DaggerFragmentComponent;
import com.cyvetia.happycall.di.component.FragmentComponent;
import com.cyvetia.happycall.di.module.FragmentModule;
import com.cyvetia.happycall.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates the layout, binds the views, injects and attaches the presenter, then hands over to
 * initEventAndData. The presenter is detached and the views unbound when the view goes.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected T mPresenter;
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is available from here on, before any view exists.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated view, since the fragment's views live under it rather than
        // under an activity.
        mUnBinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so mPresenter is injected again each time the view is
        // rebuilt.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData();
    }

    /**
     * Builds a new component on each call from the app component and this fragment.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detaches at the view's end rather than the fragment's, so no presenter callback
            // touches views that are gone.
            mPresenter.detachView();
        }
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

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();
}
