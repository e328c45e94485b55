/*
 * Drives account jobs end to end through the real activities and dialogs, against the server that
 * AppTestBase starts before each test. Most tests reach MainActivity through launchToMain and open
 * the account tab by selecting tab 2. Dialogs are found in ShadowDialog's shown list, filtered by
 * owner activity. Server state is read through server.account, keyed by the SIP account saved in
 * preferences. That way each assertion can check both what the screen shows and what the server
 * stored. Background work is let run by waitUntil, never by a single looper call.
 */
package com.cyvetia.happycall;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.ui.act.AboutActivity;
import com.cyvetia.happycall.ui.act.ConversationActivity;
import com.cyvetia.happycall.ui.act.CountryCodeActivity;
import com.cyvetia.happycall.ui.act.CountryRateActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.SettingActivity;
import com.cyvetia.happycall.ui.act.WebViewActivity;
import com.cyvetia.happycall.ui.frag.PhoneFragment;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.cyvetia.happycall.widget.FeedbackDialog;
import com.cyvetia.happycall.widget.FeedbackReplyDialog;
import com.cyvetia.happycall.widget.LoadingDialog;
import com.cyvetia.happycall.widget.NoticeDialog;
import com.cyvetia.happycall.widget.ScoreDialog;
import com.cyvetia.happycall.widget.SwitchButton;
import com.cyvetia.happycall.widget.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, notices, rating, rates, about and update, settings, showing my number. */
public class AccountJobsTest extends AppTestBase {
    /**
     * The store address the app builds from its package name; started intents' data strings are
     * compared with it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cyvetia.happycall";

    @Test
    public void feedbackIsSentAndItsReplyShowsOnTheNextStart() throws Exception {
        MainActivity main = launchToMain();
        // Read after launchToMain, since sign-up or login during launch is what saves this
        // account.
        String sip = prefs().getSipAccount();
        FeedbackDialog dialog = openFeedback(main);
        EditText text = dialog.findViewById(R.id.et_feedback);
        // A blank entry must be refused locally: the hint toast and no LoadingDialog show that no
        // request went out.
        text.setText("   ");
        dialog.findViewById(R.id.tv_done).performClick();
        assertEquals(main.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(main, LoadingDialog.class));

        // The surrounding spaces are there to check that the server gets the text trimmed, as
        // feedback.get(0)[0] asserts.
        text.setText(" No sound on calls to Peru ");
        dialog.findViewById(R.id.tv_done).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.account(sip).feedback.size());
        assertEquals("No sound on calls to Peru", server.account(sip).feedback.get(0)[0]);

        // A new MainActivity is built so the reply is fetched at start, which is what the test
        // name expects.
        server.addReply(sip, "Fixed, please try again");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> dialog(again, FeedbackReplyDialog.class) != null);
        FeedbackReplyDialog replies = dialog(again, FeedbackReplyDialog.class);
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, list.getAdapter().getItemCount());
        // Each row joins a question number prefix with the sent text, and an answer prefix with
        // the reply.
        assertEquals("Q1:No sound on calls to Peru", text(row, R.id.tv_question));
        assertEquals("answer:Fixed, please try again", text(row, R.id.tv_answer));
    }

    @Test
    public void feedbackThatCannotBeSentStaysForRetry() throws Exception {
        MainActivity main = launchToMain();
        FeedbackDialog dialog = openFeedback(main);
        ((EditText) dialog.findViewById(R.id.et_feedback)).setText("Hello");
        // Stopping the server makes the send fail. The dialog must then stay open with the typed
        // text kept, so the user can retry.
        server.stop();
        dialog.findViewById(R.id.tv_done).performClick();
        LoadingDialog loading = dialog(main, LoadingDialog.class);
        waitUntil(() -> !loading.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.et_feedback)).getText().toString());
    }

    @Test
    public void noticesShowPageByPageAndOnlyNewOnesLater() throws Exception {
        server.addNotice("Calls to India cost less");
        server.addNotice("New prizes on the wheel");
        MainActivity main = launchToMain();
        waitUntil(() -> dialog(main, NoticeDialog.class) != null);
        NoticeDialog notice = dialog(main, NoticeDialog.class);
        // Pressing previous on the first page must leave it at 1/2, and two presses of next must
        // stop at 2/2, not run past the end.
        notice.findViewById(R.id.tv_pre).performClick();
        assertEquals("Calls to India cost less", text(notice, R.id.tv_msg));
        assertEquals("1/2", text(notice, R.id.tv_page));
        notice.findViewById(R.id.tv_next).performClick();
        notice.findViewById(R.id.tv_next).performClick();
        assertEquals("New prizes on the wheel", text(notice, R.id.tv_msg));
        assertEquals("2/2", text(notice, R.id.tv_page));
        notice.findViewById(R.id.iv_close).performClick();
        assertFalse(notice.isShowing());

        // Only the notice added after the first launch may show on the next start, as 1/1, so the
        // two closed ones count as already seen.
        server.addNotice("Weekend bonus");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> dialog(again, NoticeDialog.class) != null);
        assertEquals("Weekend bonus", text(dialog(again, NoticeDialog.class), R.id.tv_msg));
        assertEquals("1/1", text(dialog(again, NoticeDialog.class), R.id.tv_page));
    }

    @Test
    public void ratingTheAppAddsTheScoreCreditsOnce() throws Exception {
        MainActivity main = launchToMain();
        // Server credits are read before rating, so the +100 can be checked in the dialog and on
        // the server.
        int before = server.account(prefs().getSipAccount()).credits;
        accountTab(main).findViewById(R.id.tv_rate_us).performClick();
        waitUntil(() -> dialog(main, ScoreDialog.class) != null);
        dialog(main, ScoreDialog.class).findViewById(R.id.tv_rate).performClick();
        // Rating starts the store page first; the credits dialog is awaited after that.
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        waitUntil(() -> dialog(main, CreditsDialog.class) != null);
        CreditsDialog credits = dialog(main, CreditsDialog.class);
        assertEquals("+100 Credits", text(credits, R.id.tv_credits));
        assertEquals("Total:" + (before + 100) + " credits", text(credits, R.id.tv_total_credits));
        // A single rating must add exactly 100 on the server, matching the total the dialog shows.
        assertEquals(before + 100, server.account(prefs().getSipAccount()).credits);
    }

    @Test
    public void ratesShowTheTopListThenThePickedCountry() throws Exception {
        MainActivity main = launchToMain();
        accountTab(main).findViewById(R.id.tv_price).performClick();
        CountryRateActivity rates = next(main, CountryRateActivity.class);
        assertEquals("Rates", text(rates, R.id.tv_name));
        RecyclerView list = rates.findViewById(R.id.rv_rate);
        // Waits for both the ten-row top list and a bound first row, since the adapter count can
        // be set before layout binds any holder.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("United States", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        assertEquals("2", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_rate));

        rates.findViewById(R.id.iv_world).performClick();
        CountryCodeActivity picker = next(rates, CountryCodeActivity.class);
        ((EditText) picker.findViewById(R.id.et_search)).setText("Germany");
        RecyclerView countries = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> countries.findViewHolderForAdapterPosition(0) != null);
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A finished activity's result is fed back to the rates screen by hand, as Robolectric
        // does not deliver it.
        shadowOf(rates).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked country replaces the top list, so the wait checks a count of 1 and the name
        // Germany together.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && "Germany".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name)));
        assertEquals("3", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_rate));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        // With the minimum at 1, the installed version is enough, so no forced UpdateDialog may
        // appear.
        server.setMinVersion(1);
        MainActivity main = launchToMain();
        assertNull(dialog(main, UpdateDialog.class));
        accountTab(main).findViewById(R.id.tv_about).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("Version 1.0", text(about, R.id.tv_version));
        about.findViewById(R.id.tv_check_update).performClick();
        waitUntil(() -> "The current version is the latest version".equals(ShadowToast.getTextOfLatestToast()));

        // A newer latest version makes the same button open the store page instead of showing the
        // toast.
        server.setLatestVersion("1.0.1");
        about.findViewById(R.id.tv_check_update).performClick();
        Intent[] store = new Intent[1];
        // A one-slot array carries the intent out of the lambda, since a lambda cannot assign a
        // local variable.
        waitUntil(() -> (store[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, store[0].getAction());
        assertEquals(STORE, store[0].getDataString());
    }

    @Test
    public void aVersionBelowTheMinimumIsAskedToUpdate() throws Exception {
        // A minimum of 2 is above the installed version, so the forced dialog must be up right
        // after launch.
        server.setMinVersion(2);
        MainActivity main = launchToMain();
        UpdateDialog update = dialog(main, UpdateDialog.class);
        assertTrue(update.isShowing());
        update.findViewById(R.id.tv_update).performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void settingsAreKeptAndReadByTheDialPadAndTheCallScreen() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.tv_zero).performClick();
        // Key tones start on: a tap on 0 plays its DTMF sound.
        assertTrue(shadowOf(keySounds(main)).wasResourcePlayed(R.raw.dtmf_0));

        accountTab(main).findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        SwitchButton tones = settings.findViewById(R.id.sb_tones);
        SwitchButton sensor = settings.findViewById(R.id.sb_sensor);
        // Both switches start checked. A click turns each off and, through its listener, saves the
        // setting, which a freshly built SettingActivity must read back.
        assertTrue(tones.isChecked() && sensor.isChecked());
        tones.performClick();
        sensor.performClick();
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SwitchButton) reopened.findViewById(R.id.sb_tones)).isChecked());
        assertFalse(((SwitchButton) reopened.findViewById(R.id.sb_sensor)).isChecked());

        // Back on the dial tab, the saved tones setting must silence the key. Played sounds are
        // cleared first so the earlier tap does not count.
        main.mTabHost.setCurrentTab(0);
        waitUntil(() -> main.findViewById(R.id.tv_zero) != null);
        shadowOf(keySounds(main)).clearPlayed();
        main.findViewById(R.id.tv_zero).performClick();
        assertFalse(shadowOf(keySounds(main)).wasResourcePlayed(R.raw.dtmf_0));
        ConversationActivity call = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        // With sb_sensor off, the call screen's window must lack FLAG_KEEP_SCREEN_ON.
        assertEquals(0, call.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The first SettingActivity still answers taps; its privacy entry must load the privacy
        // page in the WebView.
        settings.findViewById(R.id.tv_privacy).performClick();
        WebViewActivity web = next(settings, WebViewActivity.class);
        assertEquals("https://app-host.example/privacy.html",
                shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void showMyNumberFollowsTheServer() throws Exception {
        MainActivity main = launchToMain();
        String sip = prefs().getSipAccount();
        accountTab(main).findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        SwitchButton number = settings.findViewById(R.id.sb_number);
        assertTrue(number.isChecked());
        // The row takes the tap, not the switch, since sb_number has no listener and so is not
        // clickable. The wait covers the server round trip before the switch flips.
        settings.findViewById(R.id.rl_num).performClick();
        waitUntil(() -> !number.isChecked());
        assertEquals(0, server.account(sip).isDisplayNumber);
        assertEquals(0, prefs().getIsDisplayNum());

        // A changed server password makes the next request fail. The toast must show, and both the
        // switch and the saved value must stay at off and 0.
        server.account(sip).password = "changed";
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        again.findViewById(R.id.rl_num).performClick();
        waitUntil(() -> "Set fail,please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwitchButton) again.findViewById(R.id.sb_number)).isChecked());
        assertEquals(0, prefs().getIsDisplayNum());
    }

    private static PreferenceHelper prefs() {
        return App.getAppComponent().preferenceHelper();
    }

    private static MainActivity accountTab(MainActivity main) {
        // Tab 2 is the account tab; waiting for tv_rate_us shows its fragment's views are in
        // place.
        main.mTabHost.setCurrentTab(2);
        waitUntil(() -> main.findViewById(R.id.tv_rate_us) != null);
        return main;
    }

    private static FeedbackDialog openFeedback(MainActivity main) {
        accountTab(main).findViewById(R.id.tv_feeback).performClick();
        return dialog(main, FeedbackDialog.class);
    }

    /** The last dialog of this type that the given activity has shown, or null. */
    private static <D extends Dialog> D dialog(Activity owner, Class<D> type) {
        // Keeps the last match, not the first, so the newest dialog of the type wins. The owner
        // check keeps out dialogs from an earlier activity in the same test.
        D found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps its activity in a theme wrapper, so the base context is
            // what is compared with the owner.
            if (type.isInstance(d) && ((ContextWrapper) d.getContext()).getBaseContext() == owner) {
                found = type.cast(d);
            }
        }
        return found;
    }

    private static String text(Object parent, int id) {
        // Takes a View, Dialog or Activity parent; anything else is cast to Activity and throws
        // ClassCastException.
        View v = parent instanceof View ? ((View) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static SoundPool keySounds(MainActivity main) throws Exception {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhoneFragment) {
                // The dial pad's SoundPool is private, so reflection reads it to check which
                // sounds were played.
                Field pool = PhoneFragment.class.getDeclaredField("soundpool");
                pool.setAccessible(true);
                return (SoundPool) pool.get(f);
            }
        }
        // Fails the test when no PhoneFragment is attached, for instance before the dial tab has
        // loaded.
        throw new AssertionError("no dial pad");
    }
}
