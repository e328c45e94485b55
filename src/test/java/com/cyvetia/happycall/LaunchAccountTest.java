/*
 * Covers the launch path from the splash screen: the storage permission, first sign-up, returning
 * logins, recovery from an unknown account or an unreachable server, ad settings and splash ads,
 * and install referrers that carry invite codes. Most tests launch and then use next to wait for
 * and enter the following screen. They then compare the stored preferences, the account file on
 * external storage and the server's Account records. Failure paths are set up before launch by
 * stopping the server, changing the stored credentials or changing the server's ad status.
 */
package com.cyvetia.happycall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.Constants;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.standin.StandInServer;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.SetPhoneTipsActivity;
import com.cyvetia.happycall.ui.act.SplashActivity;
import com.cyvetia.happycall.util.FileUtils;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Storage permission, sign-up, returning login, ad settings and splash ad, invited install. */
public class LaunchAccountTest extends AppTestBase {

    /**
     * Looks up the app's preference helper anew on each call.
     */
    private static PreferenceHelper prefs() {
        return App.getAppComponent().preferenceHelper();
    }

    /** The dialog on screen, waited for, with its button and text. */
    private static Dialog dialogSaying(String content) {
        // Matches the dialog by the text of tv_content rather than by type, so the two launch
        // error dialogs can be told apart.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && content.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deniedStorageLeadsToSettingsAndComingBackAsksAgain() {
        // Builds the splash from the package's launch intent and runs it through setup, during
        // which it requests the storage permission.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        SplashActivity splash = controller.get();
        ShadowActivity.PermissionsRequest req = shadowOf(splash).getLastRequestedPermission();
        // Delivers the permission result the way the framework does: through the activity result
        // channel with the request-permissions prefix and the names and results extras, here with
        // the permission denied.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", req.requestCode,
                Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", req.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's button opens this app's details page in the system settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // No sign-up happens while the permission is missing.
        assertTrue(prefs().getUUid().isEmpty());
        // Clears the settings intent so that next later finds the launch's own following screen.
        shadowOf(splash).clearNextStartedActivities();

        // Granted in the settings page; back on the splash it asks again and the launch goes on.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pausing and resuming the splash, as on return from settings, asks again; with the
        // permission now granted, the launch goes on to sign up.
        controller.pause().resume();
        next(splash, SetPhoneTipsActivity.class);
        assertEquals(prefs().getUUid(), server.account(prefs().getSipAccount()).uuid);
    }

    @Test
    public void firstRunSignsUpAndKeepsTheAccount() throws Exception {
        next(launch(), SetPhoneTipsActivity.class);
        StandInServer.Account account = server.account(prefs().getSipAccount());
        assertEquals(account.uuid, prefs().getUUid());
        assertEquals(account.password, prefs().getPassword());
        // The account file on external storage keeps the uuid, sip and password joined by commas.
        assertEquals(account.uuid + "," + account.sip + "," + account.password,
                FileUtils.readFile(Constants.PATH_SDCARD + File.separator + "account"));
        assertEquals(account.inviteCode, prefs().getMyInviteCode());
        // Defaults that a new account receives from sign-up.
        assertEquals(50, prefs().getMaxRate());
        assertEquals(10, prefs().getMaxDailyWheels());
        assertEquals(100, prefs().getTotalCredits());
        assertEquals("1", prefs().getCheckInDay());
        assertEquals("1", prefs().getShowCheckIn());
    }

    @Test
    public void returningLoginKeepsTheDayAndResetsItOnANewDay() throws Exception {
        launchToMain();
        String sip = prefs().getSipAccount();
        // Daily counters set before a relaunch on the same day must survive it.
        prefs().setDailyWheels(4);
        prefs().setTodayCredits(30);
        next(launch(), MainActivity.class);
        assertEquals(sip, prefs().getSipAccount());
        assertEquals(4, prefs().getDailyWheels());
        assertEquals(30, prefs().getTodayCredits());

        // A cached date one day back makes the next launch treat the day as new: the counters
        // return to 0 and the date cache is set to now.
        prefs().setDateCache(System.currentTimeMillis() - 24 * 3600 * 1000L);
        next(launch(), MainActivity.class);
        assertEquals(sip, prefs().getSipAccount());
        assertEquals(0, prefs().getDailyWheels());
        assertEquals(0, prefs().getTodayCredits());
        assertTrue(System.currentTimeMillis() - prefs().getDateCache() < 60000);
    }

    @Test
    public void unknownAccountOffersANewOneAndCreateMakesIt() throws Exception {
        // Stored credentials that the server does not know.
        prefs().setUUid("gone");
        prefs().setSipAccount("100000");
        prefs().setPassword("x");
        Activity splash = launch();
        Dialog dialog = dialogSaying(app.getString(R.string.create_a_new_account));
        TextView create = dialog.findViewById(R.id.tv_done);
        assertEquals(app.getString(R.string.create), create.getText().toString());
        create.performClick();
        next(splash, SetPhoneTipsActivity.class);
        // Create signs up a new account in place of the stored one.
        assertNotEquals("100000", prefs().getSipAccount());
        assertEquals(prefs().getUUid(), server.account(prefs().getSipAccount()).uuid);
    }

    @Test
    public void failedConnectionAsksToRetry() throws Exception {
        // With the server down and no stored account, the launch cannot go on.
        server.stop();
        launch();
        Dialog dialog = dialogSaying(app.getString(R.string.initialization_failed));
        TextView retry = dialog.findViewById(R.id.tv_done);
        assertEquals(app.getString(R.string.retry), retry.getText().toString());
        // Retry closes the dialog and tries again; the server is still down, so the dialog shows
        // again.
        retry.performClick();
        assertFalse(dialog.isShowing());
        waitUntil(dialog::isShowing);
    }

    @Test
    public void failedConnectionWithAStoredAccountEntersFromTheCache() throws Exception {
        launchToMain();
        // With a stored account, the launch enters MainActivity from cached data even though the
        // server is down.
        server.stop();
        next(launch(), MainActivity.class);
    }

    @Test
    public void adSettingsStoredAndTheSplashAdClosesIntoTheNextScreen() throws Exception {
        Activity splash = launch();
        waitUntil(() -> InterstitialAd.getShowing() != null);
        // The time the splash ad became visible, taken on the same clock as the check against
        // DISPLAY_MILLIS below.
        long shown = SystemClock.uptimeMillis();
        // Each of these placement settings is stored with adStatus 1.
        for (String placement : new String[]{prefs().getStartAds(), prefs().getCloseAds(), prefs().getVideoAds(),
                prefs().getWheelAds(), prefs().getLeaveWheelAds2(), prefs().getLeaveCheckInAds2()}) {
            assertTrue(placement, placement.contains("\"adStatus\":1"));
        }
        // The first and second leave-check-in and leave-wheel settings each keep their own.
        assertTrue(prefs().getLeaveCheckInAds().contains("\"adPlace\":\"leaveCheckInAds\""));
        assertTrue(prefs().getLeaveCheckInAds2().contains("\"adPlace\":\"leaveCheckInAds2\""));
        assertTrue(prefs().getLeaveWheelAds().contains("\"adPlace\":\"leaveWheelAds\""));
        assertTrue(prefs().getLeaveWheelAds2().contains("\"adPlace\":\"leaveWheelAds2\""));
        // While the ad shows, no next screen is started.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        next(splash, SetPhoneTipsActivity.class);
        // The next screen follows only after the ad has shown for at least its display time.
        assertTrue(SystemClock.uptimeMillis() - shown >= InterstitialAd.DISPLAY_MILLIS);
    }

    @Test
    public void startAdsOffGoesOnWithoutAnAd() throws Exception {
        server.setAdStatus("startAds", 0);
        // The ad showing before launch, if any; any other value seen during launch counts as an ad
        // shown.
        InterstitialAd before = InterstitialAd.getShowing();
        boolean[] adShown = {false};
        Activity splash = launch();
        waitUntil(() -> {
            // Records on each poll whether a different ad is showing, until the splash starts its
            // next screen.
            adShown[0] |= InterstitialAd.getShowing() != before;
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertFalse(adShown[0]);
        next(splash, SetPhoneTipsActivity.class);
        assertTrue(prefs().getStartAds().contains("\"adStatus\":0"));
    }

    @Test
    public void googleClicksUsedUpTodayTheSplashShowsTheFacebookAd() throws Exception {
        launchToMain();
        // Google ad clicks beyond today's limit.
        prefs().setDailyAdmobClicks(prefs().getMaxDailyAdmobClicks() + 1);
        com.facebook.ads.InterstitialAd before = com.facebook.ads.InterstitialAd.getShowing();
        Activity splash = launch();
        // The splash shows a Facebook interstitial instead, detected as a change from the one
        // showing before launch.
        waitUntil(() -> com.facebook.ads.InterstitialAd.getShowing() != before && com.facebook.ads.InterstitialAd.getShowing() != null);
        next(splash, MainActivity.class);
    }

    @Test
    public void invitedInstallCountsForTheInviter() throws Exception {
        launchToMain();
        String inviter = prefs().getSipAccount();
        String code = prefs().getMyInviteCode();
        // A second install: the app's data and the account file gone.
        app.getSharedPreferences("happycall_sp", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(new File(Constants.PATH_SDCARD, "account").delete());

        // A referrer in the install-referrer broadcast form; only the fromInviteCode value is
        // kept.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "fromInviteCode=" + code + "&utm_source=x"));
        waitUntil(() -> code.equals(prefs().getReferrer()));
        launchToMain();
        String invited = prefs().getSipAccount();
        assertNotEquals(inviter, invited);
        // The new account records the inviter. The inviter's count goes to 1, and its credits go
        // from the starting 100 to 1100.
        assertEquals(server.account(inviter), server.account(invited).inviter);
        assertEquals(1, server.account(inviter).inviteCount);
        assertEquals(1100, server.account(inviter).credits);
    }

    @Test
    public void referrerWithoutAnInviteCodeIsIgnored() {
        // A referrer without fromInviteCode, and one with an empty value.
        for (String referrer : new String[]{"utm_source=x", "fromInviteCode=&utm_source=x"}) {
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        }
        // Runs the queued broadcast deliveries before checking; neither referrer is stored, so the
        // referrer stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", prefs().getReferrer());
    }
}
