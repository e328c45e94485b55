/*
 * Robolectric tests of the main screen that start the app with launchToMain and check the results
 * against the server's record for the app's account. They cover four areas: sending the push token
 * to the server, push notifications that open through SplashActivity (with a credits dialog when
 * the push carries points), tab switching with its ads and the back key, and how call charges are
 * held back locally until the server settles them. Wherever a result depends on a server reply,
 * the tests call waitUntil rather than asserting at once.
 */
package com.cyvetia.happycall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.service.MyFirebaseMessagingService;
import com.cyvetia.happycall.standin.StandInServer;
import com.cyvetia.happycall.ui.act.ConversationActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.SplashActivity;
import com.cyvetia.happycall.ui.frag.AccountFragment;
import com.cyvetia.happycall.ui.frag.PhoneFragment;
import com.cyvetia.happycall.ui.frag.TurnTableFragment;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Push registration, push bonus, tabs and exit, balance and identity, settling. */
public class MainScreenTest extends AppTestBase {

    /**
     * Idles the main looper after the switch, so work the switch queues there has run before the
     * caller asserts.
     */
    private static void tab(MainActivity main, int index) {
        main.mTabHost.setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the account up again on every call, using the SIP account the app has saved, so each
     * read sees the server's current values.
     */
    private StandInServer.Account account() {
        return server.account(App.getAppComponent().preferenceHelper().getSipAccount());
    }

    /**
     * Creates the messaging service and sends it one start command with the given intent (flags 0,
     * start id 1).
     */
    private void deliver(Intent push) {
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void registersTheTokenAndSendsANewOne() throws Exception {
        launchToMain();
        // Waits first for this token to arrive at the server at launch, then checks that a
        // refreshed token replaces it.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        waitUntil(() -> token.equals(account().fcmToken));

        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "new-token"));
        waitUntil(() -> "new-token".equals(account().fcmToken));
    }

    /** Taps the push notification as the user would and lets the launch run to MainActivity. */
    private MainActivity openPush(Intent push) {
        destroyFinished();
        // The messaging-event action and a sender make the service handle the intent as a message,
        // not as a token event.
        deliver(push.setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra(RemoteMessage.EXTRA_FROM, "server"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Reads the notification posted under id 0, the id the service is expected to use.
        Notification notification = shadowOf(manager).getNotification(0);
        // Notifications need an existing channel, so the channel the notification names must have
        // been created.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The intent wrapped by the tap's PendingIntent must open SplashActivity, which then hands
        // on to MainActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        return next(Robolectric.buildActivity(SplashActivity.class, open).setup().get(), MainActivity.class);
    }

    /**
     * Filters on isShowing because the list of shown dialogs also holds earlier ones; null means
     * no credits dialog is up.
     */
    private static CreditsDialog shownCreditsDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CreditsDialog && dialog.isShowing()) {
                return (CreditsDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void pushBonusIsShownAndClaimed() throws Exception {
        launchToMain();
        int credits = account().credits;

        // This push carries no "points" extra, so no credits dialog may appear.
        openPush(new Intent().putExtra(RemoteMessage.EXTRA_BODY, "Hello"));
        assertNull(shownCreditsDialog());

        // Grants the bonus on the server before the push is opened, because claiming takes it from
        // the server's pushBonus. With C credits, the claim must leave C + 50 on the server, 0
        // bonus, and C + 50 as the app's cached total.
        server.grantPushBonus(account().sip, 50);
        MainActivity main = openPush(new Intent().putExtra(RemoteMessage.EXTRA_BODY, "A gift").putExtra("points", "50"));
        CreditsDialog dialog = shownCreditsDialog();
        assertEquals("+50 Credits", ((TextView) dialog.findViewById(R.id.tv_credits)).getText().toString());
        dialog.findViewById(R.id.tv_get_it).performClick();
        waitUntil(() -> account().credits == credits + 50 && account().pushBonus == 0
                && App.getAppComponent().preferenceHelper().getTotalCredits() == credits + 50);

        // Tab indices are 0 phone, 1 wheel, 2 account.
        tab(main, 2);
        TextView shown = fragment(main, AccountFragment.class).getView().findViewById(R.id.tv_credits);
        assertEquals(String.valueOf(credits + 50), shown.getText().toString());
    }

    /**
     * Returns the first added fragment of the type, or null when none has been added yet;
     * assertTab treats null like a hidden fragment.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Asserts that only the given tab's fragment is shown and only its ad frame is visible. */
    private static void assertTab(MainActivity main, Class<?> shown, int adFrame) {
        for (Class<?> type : new Class<?>[]{PhoneFragment.class, TurnTableFragment.class, AccountFragment.class}) {
            Fragment f = fragment(main, type);
            // The shown type must exist and be visible; the other two may be missing or hidden.
            assertTrue(type == shown ? f != null && !f.isHidden() : f == null || f.isHidden());
        }
        for (int frame : new int[]{R.id.fl_phone, R.id.fl_wheel, R.id.fl_account}) {
            assertEquals(frame == adFrame, main.findViewById(frame).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void tabsSwitchWithTheirAdsAndBackAsksTwice() throws Exception {
        MainActivity main = launchToMain();
        // The phone ad frame gets a child only once its ad has loaded, so the test waits for that
        // first.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.fl_phone)).getChildCount() > 0);
        assertTab(main, PhoneFragment.class, R.id.fl_phone);

        // The wheel tab is opened by clicking the menu image, not through tab().
        main.findViewById(R.id.iv_menu_gif).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(main, TurnTableFragment.class, R.id.fl_wheel);
        // The wheel tab's ad is a Facebook native ad.
        assertTrue(((ViewGroup) main.findViewById(R.id.fl_wheel)).getChildCount() > 0);
        tab(main, 2);
        assertTab(main, AccountFragment.class, R.id.fl_account);
        tab(main, 0);
        assertTab(main, PhoneFragment.class, R.id.fl_phone);

        // Every 3rd leave of the wheel tab shows an ad; every 3rd such ad is the full-screen Facebook one.
        View full = main.findViewById(R.id.fl_container);
        // Starts at 2 because the move back to tab 0 above was the first leave of the wheel tab.
        // Leaves 3, 6 and 9 show ads, and the ad at leave 9 is the third one, so only then is the
        // full-screen container visible.
        for (int leave = 2; leave <= 9; leave++) {
            tab(main, 1);
            tab(main, 0);
            assertEquals(leave == 9, full.getVisibility() == View.VISIBLE);
        }
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press while the full-screen ad is up closes the ad and shows the close
        // tip; it must not finish the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(app.getString(R.string.close_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, full.getVisibility());
        assertFalse(main.isFinishing());

        // The next press only warns; the press after it exits.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("Press the back key again to exit App.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The exit is checked through the status passed to System.exit. The security manager turns
        // that exit into an exception so the test JVM keeps running, and checkPermission allows
        // everything else, including putting the saved manager back.
        SecurityManager saved = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // This line is reached only if the third back press did not try to exit.
            fail("the second back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so that later tests run without the throwing manager.
            System.setSecurityManager(saved);
        }
    }

    @Test
    public void tabsShowIdentityAndCredits() throws Exception {
        MainActivity main = launchToMain();
        StandInServer.Account account = account();
        // Captured once; the phone tab, the wheel tab and the account header must all show this
        // same value.
        String credits = String.valueOf(account.credits);
        waitUntil(() -> text(main, R.id.tv_total_credits).equals(credits));

        main.findViewById(R.id.iv_menu_gif).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = fragment(main, TurnTableFragment.class).getView();
        waitUntil(() -> ((TextView) wheel.findViewById(R.id.tv_total_credits)).getText().toString().equals(credits));

        tab(main, 2);
        View header = fragment(main, AccountFragment.class).getView();
        assertEquals("UID:" + account.sip, ((TextView) header.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(credits, ((TextView) header.findViewById(R.id.tv_credits)).getText().toString());
        assertEquals("InviteCode:" + account.inviteCode, ((TextView) header.findViewById(R.id.tv_invite_code)).getText().toString());
    }

    private static List<PhoneRecordBean> records() {
        // Reads the local call records stored for the app's saved uuid.
        return App.getAppComponent().dbHelper().getAllPhoneRecord(App.getAppComponent().preferenceHelper().getUUid());
    }

    private static String shownCredits(MainActivity main) {
        // Leaves the account tab and enters it again, so the text is read after a fresh switch
        // even when tab 2 was already current.
        tab(main, 0);
        tab(main, 2);
        return ((TextView) fragment(main, AccountFragment.class).getView().findViewById(R.id.tv_credits)).getText().toString();
    }

    /** Calls, lets the far end answer or not, and ends the call screen as the system would. */
    private void call(MainActivity main, boolean answered) {
        CallTest.dial(main, "9876543210");
        ActivityController<ConversationActivity> call = CallTest.open(main, ConversationActivity.class);
        if (answered) {
            // Moves past the answer delay plus 65 s of talk, then waits for the timer to show
            // 01:06 before hanging up.
            CallTest.idle(WebRtc2SipInterface.ANSWER_DELAY + 65000);
            waitUntil(() -> "01:06".equals(((TextView) call.get().findViewById(R.id.tv_call_state)).getText().toString()));
            call.get().findViewById(R.id.iv_hangup).performClick();
        } else {
            // The far end hangs up before answering, so there is no talk and the call screen
            // finishes by itself.
            WebRtc2SipInterface.remoteHangUp();
            waitUntil(call.get()::isFinishing);
        }
        // Takes the call screen through the rest of its lifecycle, as the system would after it
        // finishes.
        call.pause().stop().destroy();
        // Removes the activity start made on leaving the call screen, so it is not mistaken for a
        // later start.
        shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void callChargeIsWithheldUntilTheServerSettlesIt() throws Exception {
        // Granted up front so the call can start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = launchToMain();
        StandInServer.Account account = account();
        int credits = account.credits;
        // 66 s of talk at India's 3 credits/min, then a rejected call. The calling network has
        // reported both, and the server charged two minutes; the app withholds them until it settles.
        call(main, true);
        call(main, false);
        // 66 s counts as two started minutes, 2 × 3 = 6 credits; the rejected call has 0 s and
        // costs nothing.
        assertEquals(credits - 6, account.credits);
        assertEquals(2, records().size());
        // A fee status of 0 marks a record that the server has not settled yet.
        assertTrue(records().stream().allMatch(r -> r.getFeeStatus() == 0));
        // The app already shows the lower balance because it holds the charge back locally.
        assertEquals(String.valueOf(credits - 6), shownCredits(main));

        // The next start settles both; every reply carries the charged total.
        MainActivity reopened = next(launch(), MainActivity.class);
        // After settling, each record has status 1 and nothing stays held back. The balance is
        // still credits − 6, so the charge is not taken twice.
        waitUntil(() -> records().stream().allMatch(r -> r.getFeeStatus() == 1));
        assertEquals(0, records().stream().mapToInt(PhoneRecordBean::getWithholding).sum());
        assertEquals(String.valueOf(credits - 6), shownCredits(reopened));
    }
}
