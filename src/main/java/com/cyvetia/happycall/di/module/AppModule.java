/*
 * Dagger module for app-wide singletons that provides the App it was built with. It binds the
 * HTTP, preference and database helper interfaces to their concrete types, then combines those
 * three into one DataManager.
 */
package com.cyvetia.happycall.di.module;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.db.DBHelper;
import com.cyvetia.happycall.db.DBHelperImpl;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.http.HttpHelper;
import com.cyvetia.happycall.model.http.RetrofitHelper;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    /**
     * Set once in the constructor and returned as is by provideApplicationContext.
     */
    private App mApplication;

    public AppModule(App application) {
        mApplication = application;
    }


    //暴露 app对象  以供其他地方点用
    @Singleton
    @Provides
    App provideApplicationContext() {
        return mApplication;
    }


    //app 数据中心
    @Singleton
    @Provides
    DataManager provideDataManager(HttpHelper httpHelper, DBHelper dbHelper, PreferenceHelper preferenceHelper) {
        return new DataManager(httpHelper, dbHelper, preferenceHelper);
    }


    //app 网络
    @Singleton
    @Provides
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        // Binds the interface by returning the injected implementation unchanged; the preference
        // and database providers below follow the same pattern.
        return retrofitHelper;
    }


    //Preferences
    @Singleton
    @Provides
    PreferenceHelper providePreferencesHelper(PreferenceHelperImpl preferenceHelper) {
        return preferenceHelper;
    }

    //DB
    @Singleton
    @Provides
    DBHelper provideDBHelper(DBHelperImpl appDatabase) {
        return appDatabase;
    }
}
