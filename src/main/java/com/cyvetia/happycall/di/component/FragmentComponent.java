/*
 * Dagger component for fragments that draws on AppComponent's bindings plus FragmentModule,
 * exposes the host Activity, and injects fields into three fragment types.
 */
package com.cyvetia.happycall.di.component;

import android.app.Activity;

import com.cyvetia.happycall.di.module.FragmentModule;
import com.cyvetia.happycall.di.scope.FragmentScope;
import com.cyvetia.happycall.ui.frag.AccountFragment;
import com.cyvetia.happycall.ui.frag.PhoneFragment;
import com.cyvetia.happycall.ui.frag.TurnTableFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    //Exposed to sub-graphs.
    Activity getActivity();

    /**
     * Each inject overload fills the injected fields of the fragment passed in from this graph.
     */
    void inject(TurnTableFragment fragment);

    void inject(PhoneFragment fragment);

    void inject(AccountFragment fragment);
}
