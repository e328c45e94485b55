/*
 * Dagger factory that builds a SetPresenter from a DataManager provider. get() asks the provider
 * for a DataManager on each call and hands it to the constructor. The static helpers let callers
 * build the factory, or a presenter directly.
 */
package com.cyvetia.happycall.presenter.setting;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPresenter_Factory implements Factory<SetPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public SetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public SetPresenter get() {
        // Each call builds a new presenter; no instance is cached here.
        return provideInstance(dataManagerProvider);
    }

    public static SetPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new SetPresenter(dataManagerProvider.get());
    }

    public static SetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new SetPresenter_Factory(dataManagerProvider);
    }

    /**
     * Bypasses the provider and uses the given DataManager as is.
     */
    public static SetPresenter newSetPresenter(DataManager dataManager) {
        return new SetPresenter(dataManager);
    }
}
