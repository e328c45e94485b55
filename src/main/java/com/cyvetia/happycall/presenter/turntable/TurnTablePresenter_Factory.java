/*
 * Dagger factory that builds TurnTablePresenter instances from a DataManager provider. get() and
 * provideInstance() take a DataManager from the provider on each call and construct a new
 * presenter. create() wraps a provider, and newTurnTablePresenter() builds a presenter from a
 * DataManager passed in directly.
 */
package com.cyvetia.happycall.presenter.turntable;

import com.cyvetia.happycall.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @Description: 工厂类
 */
public final class TurnTablePresenter_Factory implements Factory<TurnTablePresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public TurnTablePresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public TurnTablePresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static TurnTablePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        return new TurnTablePresenter(dataManagerProvider.get());
    }

    public static TurnTablePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new TurnTablePresenter_Factory(dataManagerProvider);
    }

    public static TurnTablePresenter newTurnTablePresenter(DataManager dataManager) {
        return new TurnTablePresenter(dataManager);
    }
}
