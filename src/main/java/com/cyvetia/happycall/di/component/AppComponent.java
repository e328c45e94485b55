/*
 * Lists what the application-wide singleton graph exposes to dependent components: the App
 * context, the storage and network helpers, and DataManager, which the activity and fragment
 * components read to build presenters.
 */
package com.cyvetia.happycall.di.component;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.db.DBHelperImpl;
import com.cyvetia.happycall.di.module.AppModule;
import com.cyvetia.happycall.di.module.HttpModule;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.http.RetrofitHelper;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    App getContext();  // 提供App的Context

    DBHelperImpl dbHelper() ;

    PreferenceHelperImpl preferenceHelper() ;

    RetrofitHelper retrofitHelper() ;

    DataManager getDataManager(); //数据中心
}
