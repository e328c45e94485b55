package com.cyvetia.happycall;

import android.widget.TextView;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.ui.act.MainActivity;

import org.junit.Test;

/**
 * The start: boots the app under Robolectric against the stand-in server, as a user would go
 * through the launch, and prints the screen reached (mvn -q test -Dtest=AppStart).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = launchToMain();
        PreferenceHelper prefs = App.getAppComponent().preferenceHelper();
        TextView credits = main.findViewById(R.id.tv_total_credits);
        waitUntil(() -> credits.getText().length() > 0);
        System.out.println("Screen: " + main.getClass().getSimpleName()
                + ", tab " + main.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName()
                + ", account UID:" + prefs.getSipAccount()
                + ", credits " + credits.getText()
                + " (stand-in server: " + server.account(prefs.getSipAccount()).credits + ")");
    }
}
