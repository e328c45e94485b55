/*
 * Dagger module that exposes the activity passed in, under ActivityScope, so one component always
 * hands out the same Activity.
 */
package com.cyvetia.happycall.di.module;

import android.app.Activity;

import com.cyvetia.happycall.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
