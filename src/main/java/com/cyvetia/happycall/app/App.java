/*
 * Builds the app-wide state in onCreate before any activity starts, so the static getters return
 * null if they are read earlier. Realm is initialised before the Dagger graph is built, and
 * AppCache and the screen width are set after it. Activities registered with addActivity stay in
 * the list until clearActivity finishes them together.
 */
package com.cyvetia.happycall.app;

import android.app.Activity;
import android.app.Application;

import com.cyvetia.happycall.di.component.AppComponent;
import com.cyvetia.happycall.di.component.DaggerAppComponent;
import com.cyvetia.happycall.di.module.AppModule;
import com.cyvetia.happycall.di.module.HttpModule;
import com.cyvetia.happycall.util.NotificationUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: holds the one app graph, the app cache and the activities of the bind-phone
 * flow that clearActivity closes together.
 */
public class App extends Application {

    /**
     * Set in onCreate. getInstance returns null until then.
     */
    private static App instance;
    private static AppComponent appComponent;
    public static int screenWidth;
    private List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any Realm instance is opened anywhere in the app.
        Realm.init(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        AppCache.setInstance(this);
        // Width in pixels, read once when the process starts.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Creates the notification channel that the push service posts on.
        new NotificationUtils(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes each registered activity, then empties the list so finished activities are not held
     * or finished a second time.
     */
    public void clearActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
