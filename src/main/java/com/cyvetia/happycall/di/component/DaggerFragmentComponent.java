/*
 * Implements FragmentComponent for the three fragment screens in the same way the activity
 * component serves activities. Builder requires a FragmentModule and an AppComponent, and
 * getActivity returns the Activity from FragmentModule, cached by DoubleCheck. Each inject
 * overload forwards to a helper that builds a new presenter from AppComponent's DataManager and
 * passes it to BaseFragment_MembersInjector.injectMPresenter. Nothing is read from AppComponent
 * until a fragment is injected.
 */
package com.cyvetia.happycall.di.component;

import android.app.Activity;

import com.cyvetia.happycall.base.BaseFragment_MembersInjector;
import com.cyvetia.happycall.di.module.FragmentModule;
import com.cyvetia.happycall.di.module.FragmentModule_ProvideActivityFactory;
import com.cyvetia.happycall.presenter.account.AccountPresenter;
import com.cyvetia.happycall.presenter.phone.PhonePresenter;
import com.cyvetia.happycall.presenter.turntable.TurnTablePresenter;
import com.cyvetia.happycall.ui.frag.AccountFragment;
import com.cyvetia.happycall.ui.frag.PhoneFragment;
import com.cyvetia.happycall.ui.frag.TurnTableFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {

    /**
     * Memoized per component, so the FragmentModule's provider method runs on the first
     * getActivity call only.
     */
    private Provider<Activity> provideActivityProvider;
    /**
     * Parent graph, asked for DataManager each time a presenter is built.
     */
    private AppComponent appComponent;

    private DaggerFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new presenter on each call; checkNotNull turns a null DataManager into a
     * NullPointerException carrying the given message.
     */
    private PhonePresenter getPhonePresenter() {
        return new PhonePresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private AccountPresenter getAccountPresenter() {
        return new AccountPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private TurnTablePresenter getTurnTablePresenter() {
        return new TurnTablePresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Only stores references; neither module nor parent is called here.
     */
    private void initialize(final Builder builder) {
        this.provideActivityProvider =
                DoubleCheck.provider(
                        FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
        this.appComponent = builder.appComponent;
    }


    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * Dispatch follows the fragment's static type, and each overload calls its own helper.
     */
    @Override
    public void inject(PhoneFragment fragment) {
        injectPhoneFragment(fragment);
    }

    @Override
    public void inject(AccountFragment fragment) {
        injectAccountFragment(fragment);
    }

    @Override
    public void inject(TurnTableFragment fragment) {
        injectTurnTableFragment(fragment);
    }

    /**
     * Returns the same fragment after handing it its presenter; the caller ignores the result.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getAccountPresenter());
        return instance;
    }

    private TurnTableFragment injectTurnTableFragment(TurnTableFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getTurnTablePresenter());
        return instance;
    }

    private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, getPhonePresenter());
        return instance;
    }

    /**
     * Both fields are required; the setters reject null at once, and build rejects a field that
     * was never set.
     */
    public static final class Builder {
        private FragmentModule fragmentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * For example, a builder given only fragmentModule throws IllegalStateException naming
         * AppComponent; with both set, a new component is made and reads them in initialize.
         */
        public FragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(
                        FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
