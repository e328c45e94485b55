/*
 * Builds the application-wide object graph and serves AppComponent's accessors from it. initialize
 * chains providers in dependency order: the OkHttp builder feeds the client, the Retrofit builder
 * plus that client feed a Retrofit instance, which yields the CommonApis service, then
 * RetrofitHelper feeds HttpHelper, and finally HttpHelper, DBHelper and PreferenceHelper feed
 * DataManager. Most links are wrapped in DoubleCheck, so each object is created on first get and
 * then reused for the life of this component.
 */
package com.cyvetia.happycall.di.component;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.db.DBHelper;
import com.cyvetia.happycall.db.DBHelperImpl;
import com.cyvetia.happycall.db.DBHelperImpl_Factory;
import com.cyvetia.happycall.di.module.AppModule;
import com.cyvetia.happycall.di.module.AppModule_ProvideApplicationContextFactory;
import com.cyvetia.happycall.di.module.AppModule_ProvideDBHelperFactory;
import com.cyvetia.happycall.di.module.AppModule_ProvideDataManagerFactory;
import com.cyvetia.happycall.di.module.AppModule_ProvideHttpHelperFactory;
import com.cyvetia.happycall.di.module.AppModule_ProvidePreferencesHelperFactory;
import com.cyvetia.happycall.di.module.HttpModule;
import com.cyvetia.happycall.di.module.HttpModule_ProvideClientFactory;
import com.cyvetia.happycall.di.module.HttpModule_ProvideCommonRetrofitFactory;
import com.cyvetia.happycall.di.module.HttpModule_ProvideCommonServiceFactory;
import com.cyvetia.happycall.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.cyvetia.happycall.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.cyvetia.happycall.model.DataManager;
import com.cyvetia.happycall.model.http.HttpHelper;
import com.cyvetia.happycall.model.http.RetrofitHelper;
import com.cyvetia.happycall.model.http.RetrofitHelper_Factory;
import com.cyvetia.happycall.model.http.api.CommonApis;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl;
import com.cyvetia.happycall.model.prefs.PreferenceHelperImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every Provider field here holds a DoubleCheck wrapper, so get() creates the object once and
     * then returns that same object.
     */
    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

    private Provider<OkHttpClient> provideClientProvider;

    private Provider<Retrofit> provideCommonRetrofitProvider;

    private Provider<CommonApis> provideCommonServiceProvider;

    /**
     * A plain factory whose get builds a new RetrofitHelper around the cached CommonApis; in this
     * class it is read only by provideHttpHelperProvider, whose DoubleCheck makes that happen
     * once.
     */
    private RetrofitHelper_Factory retrofitHelperProvider;

    private Provider<HttpHelper> provideHttpHelperProvider;

    private Provider<DBHelper> provideDBHelperProvider;

    private Provider<PreferenceHelper> providePreferencesHelperProvider;

    private Provider<DataManager> provideDataManagerProvider;

    private Provider<App> provideApplicationContextProvider;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is assigned before the factory that takes it is created,
     * because the factory receives the field's current value, and moving provideClientProvider
     * below provideCommonRetrofitProvider would hand that factory null.
     */
    private void initialize(final Builder builder) {
        this.provideApplicationContextProvider =
                DoubleCheck.provider(
                        AppModule_ProvideApplicationContextFactory.create(builder.appModule));
        this.provideRetrofitBuilderProvider =
                DoubleCheck.provider(
                        HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
        this.provideOkHttpBuilderProvider =
                DoubleCheck.provider(
                        HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
        this.provideClientProvider =
                DoubleCheck.provider(
                        HttpModule_ProvideClientFactory.create(
                                builder.httpModule, provideOkHttpBuilderProvider));
        this.provideCommonRetrofitProvider =
                DoubleCheck.provider(
                        HttpModule_ProvideCommonRetrofitFactory.create(
                                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
        this.provideCommonServiceProvider =
                DoubleCheck.provider(
                        HttpModule_ProvideCommonServiceFactory.create(
                                builder.httpModule, provideCommonRetrofitProvider));
        this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideCommonServiceProvider);
        this.provideHttpHelperProvider =
                DoubleCheck.provider(
                        AppModule_ProvideHttpHelperFactory.create(
                                builder.appModule, retrofitHelperProvider));
        // AppModule gets a DBHelperImpl factory and provides the DBHelper interface type, and
        // DoubleCheck keeps whatever it returns.
        this.provideDBHelperProvider =
                DoubleCheck.provider(
                        AppModule_ProvideDBHelperFactory.create(builder.appModule, DBHelperImpl_Factory.create()));
        this.providePreferencesHelperProvider =
                DoubleCheck.provider(
                        AppModule_ProvidePreferencesHelperFactory.create(
                                builder.appModule, PreferenceHelperImpl_Factory.create()));
        // As all three helper providers are DoubleCheck-wrapped, DataManager and every presenter
        // built from it share the same helper objects.
        this.provideDataManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideDataManagerFactory.create(
                                builder.appModule,
                                provideHttpHelperProvider,
                                provideDBHelperProvider,
                                providePreferencesHelperProvider));
    }

    @Override
    public App getContext() {
        return provideApplicationContextProvider.get();
    }

    /**
     * Returns a new DBHelperImpl on each call, separate from the one behind
     * provideDBHelperProvider; two calls give two distinct objects.
     */
    @Override
    public DBHelperImpl dbHelper() {
        return new DBHelperImpl();
    }

    /**
     * Likewise returns a fresh PreferenceHelperImpl on each call, not the cached PreferenceHelper.
     */
    @Override
    public PreferenceHelperImpl preferenceHelper() {
        return new PreferenceHelperImpl();
    }

    /**
     * Builds a new RetrofitHelper on each call, but all of them wrap the one cached CommonApis
     * service.
     */
    @Override
    public RetrofitHelper retrofitHelper() {
        return new RetrofitHelper(provideCommonServiceProvider.get());
    }

    @Override
    public DataManager getDataManager() {
        return provideDataManagerProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private HttpModule httpModule;

        private Builder() {
        }

        /**
         * Only appModule is required; if httpModule was never set, a default new HttpModule() is
         * used, so callers need to set it only to supply their own.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (httpModule == null) {
                this.httpModule = new HttpModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * An explicit null throws NullPointerException here rather than falling back to the
         * default in build.
         */
        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }
    }
}
