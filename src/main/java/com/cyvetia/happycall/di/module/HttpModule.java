/*
 * Dagger module that builds the app's HTTP stack. It creates fresh Retrofit and OkHttp builders
 * and turns the OkHttp builder into one client with an on-disk cache, timeouts, retries and a host
 * check. A @CommonUrl Retrofit is bound to that client with RxJava2 and Gson support, and the
 * CommonApis service is created from it.
 */
package com.cyvetia.happycall.di.module;

import android.text.TextUtils;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.di.qualifier.CommonUrl;
import com.cyvetia.happycall.model.http.api.CommonApis;
import com.cyvetia.happycall.util.SystemUtil;
import com.cyvetia.happycall.util.Util;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpModule {
    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }


    //公共接口retrofit
    @Singleton
    @Provides
    @CommonUrl
    Retrofit provideCommonRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // The base URL comes from the happycall.server system property when set, otherwise from
        // the built-in default; Retrofit requires a base URL that ends in a slash.
        return createRetrofit(builder, client, System.getProperty("happycall.server", "https://api.service.example/api/"));
    }

    //okHttp
    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder okhttpBuilder) {
        String diskCachePath = Util.getDiskCachePath(App.getInstance());
        String dataPath = diskCachePath + File.separator + "data";
        //缓存目录可用时才设置缓存
        if (!TextUtils.isEmpty(diskCachePath)) {
            // The cache lives in the data/NetWorkCache folder under the disk cache path; without a
            // usable path the client is built with no cache or cache interceptor.
            diskCachePath = dataPath + "/NetWorkCache";
            File httpCacheDirectory = new File(diskCachePath);
            // 50 * 1024 * 1024 = 52,428,800 bytes, the most OkHttp keeps on disk before evicting
            // least recently used entries.
            int cacheSize = 50 * 1024 * 1024;
            Cache cache = new Cache(httpCacheDirectory, cacheSize);
            Interceptor cacheInterceptor = chain -> {
                Request request = chain.request();
                //没网络走缓存cache
                if (!SystemUtil.isNetworkConnected()) {
                    // Offline, FORCE_CACHE makes OkHttp answer only from the cache, returning a
                    // 504 response when nothing is stored.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response response = chain.proceed(request);
                if (SystemUtil.isNetworkConnected()) {
                    // Online, max-age=0 keeps any stored copy from being served as fresh without
                    // revalidation.
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 0)
                            .removeHeader("Pragma")// 清除头信息
                            .build();
                } else {
                    //离线的时候此缓存过期时间
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    // Offline responses carry max-stale of 60*60*24*28 = 2,419,200 seconds, so a
                    // copy up to 28 days old may still be used.
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();

                }
                return response;
            };
            // Added both as a network interceptor, which rewrites headers before responses are
            // stored, and as an application interceptor, which sees each request first and can
            // force the cache.
            okhttpBuilder.addNetworkInterceptor(cacheInterceptor);
            okhttpBuilder.addInterceptor(cacheInterceptor);
            //设置缓存
            okhttpBuilder.cache(cache);
        }
        // Timeouts apply whether or not a cache was set: 10 seconds to connect, 20 seconds per
        // read or write.
        okhttpBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(20, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(20, TimeUnit.SECONDS);
        //设置出现错误进行重新连接。
        okhttpBuilder.retryOnConnectionFailure(true);

        //只接受接口地址中包含的主机名
        okhttpBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // A host passes only if its name occurs as text within the fixed API URL and the
                // platform default verifier also accepts it for the session; any other host is
                // rejected.
                if ("https://api.service.example/api/".contains(hostname)) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                } else {
                    return false;
                }
            }
        });

        return okhttpBuilder.build();
    }

    @Singleton
    @Provides
    CommonApis provideCommonService(@CommonUrl Retrofit retrofit) {
        // Retrofit builds a runtime implementation of the CommonApis interface on top of the
        // @CommonUrl instance.
        return retrofit.create(CommonApis.class);
    }


    /**
     * The RxJava2 adapter lets service methods return Rx types, and the Gson converter maps JSON
     * bodies to objects.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient, String baseUrl) {
        return builder
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
