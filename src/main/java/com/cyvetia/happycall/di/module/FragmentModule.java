/*
 * Dagger module that provides, per fragment scope, the Activity hosting the fragment it was
 * created with.
 */
package com.cyvetia.happycall.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.cyvetia.happycall.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }


    @FragmentScope
    @Provides
    public Activity provideActivity() {
        // Fragment.getActivity() returns null while the fragment is not attached to an activity.
        return mFragment.getActivity();
    }
}
