/*
 * Declares the per-activity graph, which depends on AppComponent for app-wide objects and on
 * ActivityModule for the current Activity. It has one inject overload per screen, through which
 * that screen receives its presenter. DaggerActivityComponent implements it.
 */
package com.cyvetia.happycall.di.component;

import android.app.Activity;

import com.cyvetia.happycall.di.module.ActivityModule;
import com.cyvetia.happycall.di.scope.ActivityScope;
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

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Returns the Activity that ActivityModule provides; the implementation caches it, so repeated
     * calls on one component return the same object.
     */
    Activity getActivity();

    /**
     * Overloads are chosen by the argument's static type, so a caller must hold the concrete
     * activity class, not a base type, for the right overload to match.
     */
    void inject(SplashActivity mActivity);

    void inject(PhoneBookActivity mActivity);

    void inject(CountryRateActivity mActivity);

    void inject(SetPhoneActivity mActivity);

    void inject(MainActivity mActivity);

    void inject(ConversationActivity mActivity);

    void inject(CheckInActivity mActivity);

    void inject(InviteActivity mActivity);

    void inject(ExtraCreditsActivity mActivity);

    void inject(EndCallActivity mActivity);

    void inject(AboutActivity mActivity);

    void inject(DistributionActivity mActivity);

    void inject(DistriCreditsActivity mActivity);

    void inject(SettingActivity mActivity);

    void inject(PhoneDetailActivty mActivity);
}
