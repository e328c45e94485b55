/*
 * Implements ActivityComponent by giving each screen its presenter. Build it through Builder with
 * both an ActivityModule and an AppComponent, then call the matching inject overload from the
 * activity. Each inject call goes to a private injectX helper, which makes a new presenter
 * (usually from the DataManager taken from AppComponent) and passes it to
 * BaseActivity_MembersInjector.injectMPresenter. Presenters are not cached, so every inject call
 * yields a new one, while the Activity from ActivityModule is memoized for the life of this
 * component.
 */
package com.cyvetia.happycall.di.component;

import android.app.Activity;

import com.cyvetia.happycall.base.BaseActivity_MembersInjector;
import com.cyvetia.happycall.di.module.ActivityModule;
import com.cyvetia.happycall.di.module.ActivityModule_ProvideActivityFactory;
import com.cyvetia.happycall.presenter.about.AboutPresenter;
import com.cyvetia.happycall.presenter.checkin.CheckInPresenter;
import com.cyvetia.happycall.presenter.conversation.ConversationPresenter;
import com.cyvetia.happycall.presenter.country.CountryRatePresenter;
import com.cyvetia.happycall.presenter.distribution.DistriCreditsPresenter;
import com.cyvetia.happycall.presenter.distribution.DistributionPresenter;
import com.cyvetia.happycall.presenter.endcall.EndcallPresenter;
import com.cyvetia.happycall.presenter.extra.ExtraPresenter;
import com.cyvetia.happycall.presenter.invite.InvitePresenter;
import com.cyvetia.happycall.presenter.main.MainPresenter;
import com.cyvetia.happycall.presenter.phone.PhonePresenter;
import com.cyvetia.happycall.presenter.phone.SetPhonePresenter;
import com.cyvetia.happycall.presenter.phonebook.PhoneBookPresenter;
import com.cyvetia.happycall.presenter.setting.SetPresenter;
import com.cyvetia.happycall.presenter.splash.SplashPresenter;
import com.cyvetia.happycall.ui.act.AboutActivity;
import com.cyvetia.happycall.ui.act.CheckInActivity;
import com.cyvetia.happycall.ui.act.ConversationActivity;
import com.cyvetia.happycall.ui.act.CountryRateActivity;
import com.cyvetia.happycall.ui.act.DistriCreditsActivity;
import com.cyvetia.happycall.ui.act.DistributionActivity;
import com.cyvetia.happycall.ui.act.EndCallActivity;
import com.cyvetia.happycall.ui.act.ExtraCreditsActivity;
import com.cyvetia.happycall.ui.act.InviteActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.PhoneBookActivity;
import com.cyvetia.happycall.ui.act.PhoneDetailActivty;
import com.cyvetia.happycall.ui.act.SetPhoneActivity;
import com.cyvetia.happycall.ui.act.SettingActivity;
import com.cyvetia.happycall.ui.act.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Holds a DoubleCheck wrapper around the ActivityModule factory, so the module's provider
     * method runs at most once per component and later getActivity calls reuse its result.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Parent graph; every presenter getter asks it for DataManager on each call, and with
     * DaggerAppComponent that is one shared cached instance, so all presenters see the same
     * DataManager.
     */
    private AppComponent appComponent;

    /**
     * Private so that instances come only from Builder.build, which has already checked that both
     * dependencies are set.
     */
    private DaggerActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point; callers must set both activityModule and appComponent before calling build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a fresh presenter on each call; checkNotNull throws NullPointerException with the
     * given message if AppComponent's getDataManager returns null, so a broken parent fails at
     * inject time rather than later inside the presenter.
     */
    private SplashPresenter getSplashPresenter() {
        return new SplashPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Same pattern as getSplashPresenter; the getters from here to getPhonePresenter differ only
     * in the presenter class they construct.
     */
    private CountryRatePresenter getCountryRatePresenter() {
        return new CountryRatePresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private SetPhonePresenter getSetPhonePresenter() {
        return new SetPhonePresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private MainPresenter getMainPresenter() {
        return new MainPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ConversationPresenter getConversationPresenter() {
        return new ConversationPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private CheckInPresenter getCheckInPresenter() {
        return new CheckInPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private InvitePresenter getInvitePresenter() {
        return new InvitePresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private ExtraPresenter getExtraPresenter() {
        return new ExtraPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private EndcallPresenter getEndcallPresenter() {
        return new EndcallPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private AboutPresenter getAboutPresenter() {
        return new AboutPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private DistributionPresenter getDistributionPresenter() {
        return new DistributionPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

   private DistriCreditsPresenter getDistriCreditsPresenter() {
        return new DistriCreditsPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private SetPresenter getSetPresenter() {
        return new SetPresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private PhonePresenter getPhonePresenter() {
        return new PhonePresenter(
                Preconditions.checkNotNull(
                        appComponent.getDataManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Runs once from the constructor and only stores references, so neither the module's provider
     * method nor any AppComponent method is called until getActivity or an inject method is used.
     */
    private void initialize(final Builder builder) {
        this.provideActivityProvider =
                DoubleCheck.provider(
                        ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // Stored as the same reference, not copied; the presenter getters call through it on every
        // inject.
        this.appComponent = builder.appComponent;
    }

    /**
     * The first call invokes ActivityModule's provider; a second call returns that same Activity
     * object because DoubleCheck keeps the first result.
     */
    @Override
    public Activity getActivity() {
        return provideActivityProvider.get();
    }

    /**
     * Each public inject overload forwards to its private injectX helper and discards the instance
     * the helper returns.
     */
    @Override
    public void inject(SplashActivity mActivity) {
     injectSplashActivity(mActivity );
    }

    @Override
    public void inject(PhoneBookActivity mActivity) {
        injectPhoneBookActivity(mActivity) ;
    }

    @Override
    public void inject(CountryRateActivity mActivity) {
        injectCountryRateActivity(mActivity) ;
    }

    @Override
    public void inject(SetPhoneActivity mActivity) {
        injectSetPhoneActivity(mActivity) ;
    }

    @Override
    public void inject(MainActivity mActivity) {
       injectMainActivity(mActivity) ;
    }

    @Override
    public void inject(ConversationActivity mActivity) {
        injectConversationActivity(mActivity) ;
    }

    @Override
    public void inject(CheckInActivity mActivity) {
        injectCheckInActivity(mActivity) ;
    }

    @Override
    public void inject(InviteActivity mActivity) {
        injectInviteActivity(mActivity) ;
    }

    @Override
    public void inject(ExtraCreditsActivity mActivity) {
        injectExtraCreditsActivity(mActivity) ;
    }

    @Override
    public void inject(EndCallActivity mActivity) {
          injectEndCallActivity(mActivity) ;
    }

    @Override
    public void inject(AboutActivity mActivity) {
        injectAboutActivity(mActivity) ;
    }

    @Override
    public void inject(DistributionActivity mActivity) {
        injectDistributionActivity(mActivity) ;
    }

    @Override
    public void inject(DistriCreditsActivity mActivity) {
        injectDistriCreditsActivity(mActivity) ;
    }

    @Override
    public void inject(SettingActivity mActivity) {
        injectSettingActivity(mActivity) ;
    }

    /**
     * The parameter name differs from the interface's mActivity, which Java ignores for
     * overriding, so this still implements inject(PhoneDetailActivty).
     */
    @Override
    public void inject(PhoneDetailActivty activty) {
        injectPhoneDetailActivty(activty) ;
    }

    /**
     * Hands the new presenter to BaseActivity_MembersInjector for this activity and returns the
     * same activity it was given.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getSplashPresenter());
        return instance ;
    }

    /**
     * Unlike the other screens, PhoneBookPresenter is built with its no-argument constructor, so
     * no DataManager is fetched and AppComponent is not touched when this screen is injected.
     */
    private PhoneBookActivity injectPhoneBookActivity(PhoneBookActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,new PhoneBookPresenter());
        return instance ;
    }

    private CountryRateActivity injectCountryRateActivity(CountryRateActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getCountryRatePresenter());
        return instance ;
    }

    private SetPhoneActivity injectSetPhoneActivity(SetPhoneActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getSetPhonePresenter());
        return instance ;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getMainPresenter());
        return instance ;
    }

    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getConversationPresenter());
        return instance ;
    }

    private CheckInActivity injectCheckInActivity(CheckInActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getCheckInPresenter());
        return instance ;
    }

    private InviteActivity injectInviteActivity(InviteActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getInvitePresenter());
        return instance ;
    }

    private ExtraCreditsActivity injectExtraCreditsActivity(ExtraCreditsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getExtraPresenter());
        return instance ;
    }

    private EndCallActivity injectEndCallActivity(EndCallActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getEndcallPresenter());
        return instance ;
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getAboutPresenter());
        return instance ;
    }

    private DistributionActivity injectDistributionActivity(DistributionActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getDistributionPresenter());
        return instance ;
    }

    private DistriCreditsActivity injectDistriCreditsActivity(DistriCreditsActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getDistriCreditsPresenter());
        return instance ;
    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getSetPresenter());
        return instance ;
    }

    /**
     * PhoneDetailActivty gets a PhonePresenter, the same presenter type DaggerFragmentComponent
     * gives PhoneFragment, but each inject call creates its own separate instance.
     */
    private PhoneDetailActivty injectPhoneDetailActivty(PhoneDetailActivty instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance ,getPhonePresenter());
        return instance ;
    }

    /**
     * Collects the two required inputs; each setter rejects null immediately, and build rejects
     * any input that was never set.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }
        /**
         * Throws IllegalStateException with the missing type's canonical class name; for example,
         * with only appComponent set, the message names ActivityModule followed by " must be set".
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself and initialize copies what it needs, so a second build
            // from the same builder gives an independent component with its own Activity cache but
            // the same module and parent objects.
            return new DaggerActivityComponent( this);
        }

        /**
         * checkNotNull throws NullPointerException on null, so a null module fails here instead of
         * being reported as not set by build.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }
        /**
         * Same null rule as activityModule; the reference is kept, so presenters read the parent's
         * DataManager only when each inject runs.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
