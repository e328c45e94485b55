package com.cyvetia.happycall;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.standin.StandInServer;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.SetPhoneTipsActivity;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: App from the manifest, the stand-in server on this machine
 * behind the app's server setting, activities started from the intents the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty("happycall.server", server.start());
        WebRtc2SipInterface.reset();
        // The account file stays where the first test of this JVM put it; each test starts anew.
        new File(Constants.PATH_SDCARD, "account").delete();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // The bus is static: no presenter of this test may hear the next test's events.
        destroy(false);
        server.stop();
    }

    /** Lets the main looper (its clock going as real time goes) and the app's background requests run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Destroys the activities that finished, as the system does before the next one comes up. */
    protected static void destroyFinished() {
        destroy(true);
    }

    private static void destroy(boolean finishedOnly) {
        for (Stage stage : Stage.values()) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if ((activity.isFinishing() || !finishedOnly) && !activity.isDestroyed()) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
                }
            }
        }
    }

    /** Starts the activity that the given one has asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            fail("started " + intent[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        destroyFinished();
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** The launcher activity, started as the host starts it, with storage granted. */
    protected Activity launch() throws ClassNotFoundException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /** Launches, lets sign-up or login and the splash ad run, skips the bind-phone offer. */
    protected MainActivity launchToMain() throws ClassNotFoundException {
        SetPhoneTipsActivity tips = next(launch(), SetPhoneTipsActivity.class);
        tips.findViewById(R.id.tv_skip).performClick();
        return next(tips, MainActivity.class);
    }
}
