/*
 * Checks the bind-phone offer that follows launch: binding a number under a picked country,
 * skipping the offer, and a launch from a push that carries credits. Each test starts from a
 * launcher activity through AppTestBase and follows the activities the app starts. It then checks
 * the server's account and the saved preferences. A last launch in each test shows whether the
 * offer comes again.
 */
package com.cyvetia.happycall;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.standin.StandInServer;
import com.cyvetia.happycall.ui.act.CountryCodeActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.SetPhoneActivity;
import com.cyvetia.happycall.ui.act.SetPhoneTipsActivity;
import com.cyvetia.happycall.ui.act.SplashActivity;
import com.cyvetia.happycall.widget.CreditsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bind-phone offer at launch, binding a number for the bonus, or skipping it. */
public class BindPhoneTest extends AppTestBase {

    private static PreferenceHelper prefs() {
        return App.getAppComponent().preferenceHelper();
    }

    @Test
    public void bindingANumberGivesTheBonusAndTheOfferDoesNotComeAgain() throws Exception {
        SetPhoneTipsActivity tips = next(launch(), SetPhoneTipsActivity.class);
        tips.findViewById(R.id.tv_set_now).performClick();
        SetPhoneActivity setPhone = next(tips, SetPhoneActivity.class);
        EditText number = setPhone.findViewById(R.id.et_phoneNum);
        // China is shown before the user picks a country.
        assertEquals("China", ((TextView) setPhone.findViewById(R.id.tv_country_name)).getText().toString());

        // A blank number must be refused with a toast and must start no activity.
        number.setText("   ");
        setPhone.findViewById(R.id.tv_done).performClick();
        assertEquals(app.getString(R.string.enter_your_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setPhone).peekNextStartedActivity());

        setPhone.findViewById(R.id.tv_choose).performClick();
        CountryCodeActivity picker = next(setPhone, CountryCodeActivity.class);
        ((EditText) picker.findViewById(R.id.et_search)).setText("Germany");
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The search must leave exactly one row, Germany, before that row is tapped.
        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The picker's result is handed back by hand so SetPhoneActivity can show the chosen
        // country.
        shadowOf(setPhone).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Germany", ((TextView) setPhone.findViewById(R.id.tv_country_name)).getText().toString());

        number.setText("15112345678");
        setPhone.findViewById(R.id.tv_done).performClick();
        next(setPhone, MainActivity.class);
        StandInServer.Account account = server.account(prefs().getSipAccount());
        // The stored phone is the picked country's code joined to the typed number: 49 +
        // 15112345678.
        assertEquals("4915112345678", account.phone);
        // The server and the saved preferences must agree on the new total of 1100 after binding.
        assertEquals(1100, account.credits);
        assertEquals(1100, prefs().getTotalCredits());
        // Binding finishes the offer screen, and the next launch goes straight to MainActivity.
        assertTrue(tips.isFinishing());

        next(launch(), MainActivity.class);
    }

    @Test
    public void aPushsCreditsComeFirstAndTheOfferOnTheNextLaunch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A push is modeled as a launch intent with a points extra of 25, given to SplashActivity
        // directly.
        Intent push = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("points", "25");
        next(Robolectric.buildActivity(SplashActivity.class, push).setup().get(), MainActivity.class);
        // The push's credits dialog shows in place of the offer; the offer comes on the next
        // launch.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CreditsDialog && d.isShowing()
                && "+25 Credits".equals(((TextView) d.findViewById(R.id.tv_credits)).getText().toString())));
        next(launch(), SetPhoneTipsActivity.class);
    }

    @Test
    public void skipGoesToMainAndTheOfferDoesNotComeAgain() throws Exception {
        launchToMain();
        // Skipping is saved as a preference, the next launch goes to MainActivity, and the server
        // keeps an empty phone.
        assertTrue(prefs().isSkipSetPhone());
        next(launch(), MainActivity.class);
        assertEquals("", server.account(prefs().getSipAccount()).phone);
    }
}
