/*
 * Drives the app through each way of earning credits, from launch to the earning screens, and
 * checks both what the screens show and what the server recorded for the account. Each test starts
 * from launchToMain or a fresh launch and acts through view clicks. Rewards arrive asynchronously,
 * so the tests wait with waitUntil or advance the main looper with idle. The server's Account,
 * found through the SIP account the app stored, holds the credits and daily counters; a new
 * account holds 100 credits, so gains are read as differences from 100. The default time zone is
 * shifted before each test and restored after it, so slot-based rewards are fixed.
 */
package com.cyvetia.happycall;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.standin.StandInServer;
import com.cyvetia.happycall.ui.act.CheckInActivity;
import com.cyvetia.happycall.ui.act.ExtraCreditsActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.util.DateTimeUtil;
import com.cyvetia.happycall.util.Util;
import com.cyvetia.happycall.widget.ContinuousSignInDialog;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wheel, rewarded video, hourly and new-user check-in, pick credits and extra credits
 * for ad clicks, from the app's start against the stand-in server and ads.
 */
public class EarnCreditsTest extends AppTestBase {
    /**
     * Holds the JVM default zone from before the test so restoreZone can put it back; the default
     * zone is JVM-wide, so without the restore the shifted zone would carry into later tests in
     * the same JVM.
     */
    private TimeZone mZone;

    /** The device and the stand-in read the same wall clock; a zone where it is now 13:30 puts both in the 12–15 h slot. */
    @Before
    public void halfPastOne() {
        mZone = TimeZone.getDefault();
        // Finds the offset from UTC, in minutes, that makes local time 13:30: 810 minus the
        // current UTC minute of the day, folded into −720..719. At 10:00 UTC this is 810 − 600 =
        // 210, and floorMod(930, 1440) − 720 = 210, giving GMT+03:30. At 23:00 UTC it is 810 −
        // 1380 = −570, and floorMod(150, 1440) − 720 = −570, giving GMT−09:30.
        long minutes = Math.floorMod(13 * 60 + 30 - System.currentTimeMillis() / 60000 % 1440 + 720, 1440) - 720;
        // Builds a custom zone ID from the sign and the zero-padded absolute hours and minutes,
        // the GMT±hh:mm form that TimeZone.getTimeZone accepts. Because of minute precision, local
        // time lands somewhere inside 13:30, well inside the 12:00–15:59 slot the check-in test
        // expects.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
    }

    /**
     * Looks up the server's record again on each call, using the SIP account the app currently
     * keeps in preferences, which changes if the app signs up anew.
     */
    private StandInServer.Account account() {
        return server.account(App.getAppComponent().preferenceHelper().getSipAccount());
    }

    /**
     * Advances the paused main looper by the given simulated time and runs every task posted for
     * that window, so ad display times and reward intervals pass without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls until the most recent dialog is both of the given type and showing, then returns it.
     * An older dialog of the same type would match too, which is why callers reset ShadowDialog
     * before the action that should open a new one.
     */
    private static Dialog waitForDialog(Class<? extends Dialog> type) {
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Takes either a Dialog or a View, because a Dialog is not a View, and casts the found view to
     * TextView; a missing id makes it throw.
     */
    private static String text(Object in, int id) {
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Returns the drawable resource id the view's background was created from; the tests compare
     * it with drawable ids to read button and slot states.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Opens the tab behind iv_menu_gif and waits until the go button is shown, returning the same
     * activity so that calls can chain.
     */
    private static MainActivity wheelTab(MainActivity main) {
        main.findViewById(R.id.iv_menu_gif).performClick();
        waitUntil(() -> main.findViewById(R.id.iv_go).isShown());
        return main;
    }

    /** Taps go, clicks the wheel ad if asked, waits for the prize and takes it; returns the prize dialog. */
    private Dialog spin(MainActivity main, boolean clickAd) {
        // Clears the remembered dialogs so waitForDialog cannot return a prize dialog from an
        // earlier spin.
        ShadowDialog.reset();
        main.findViewById(R.id.iv_go).performClick();
        if (clickAd) {
            waitUntil(() -> InterstitialAd.getShowing() != null);
            InterstitialAd.getShowing().performClick();
        }
        Dialog prize = waitForDialog(CreditsDialog.class);
        prize.findViewById(R.id.tv_get_it).performClick();
        return prize;
    }

    @Test
    public void wheelStopsOnTheDrawnPrizeAndCountsDown() throws Exception {
        MainActivity main = wheelTab(launchToMain());
        Dialog prize = spin(main, false);

        // The account starts with 100 credits, so whatever is above that is this spin's prize.
        int won = account().credits - 100;
        assertEquals("+" + won + " Credits", text(prize, R.id.tv_credits));
        // The wheel's resting angle within one turn; the prize is read from the sector under the
        // pointer.
        float turn = main.findViewById(R.id.rotatePan).getRotation() % 360;
        // Maps the angle to one of eight 45° sectors counted the other way round: (360 − turn) %
        // 360 / 45. A rest at 100° gives 260 / 45 = 5, the sector worth 2 credits; a rest at 0°
        // gives sector 0, worth 5.
        assertEquals(won, new int[]{5, 10, 20, 50, 100, 2, 200, 500}[(int) ((360 - turn) % 360) / 45]);
        // The spin is counted once on the server and shown as 1 of the daily 10.
        assertEquals(1, account().dailyWheels);
        assertEquals("1/10", text(main.getWindow().getDecorView(), R.id.tv_wheel_time));
        // Today's credits update only after the dialog closes, so the test waits for them instead
        // of reading them at once.
        waitUntil(() -> text(main.getWindow().getDecorView(), R.id.tv_today_credits).equals(String.valueOf(won)));
        assertEquals(100 + won, App.getAppComponent().preferenceHelper().getTotalCredits());

        // A second tap straight after a spin is refused with the play-wheel tip, and the server
        // count stays at 1.
        main.findViewById(R.id.iv_go).performClick();
        assertEquals(main.getString(R.string.tips_play_wheel), ShadowToast.getTextOfLatestToast());
        assertEquals(1, account().dailyWheels);
    }

    @Test
    public void videoRewardsThenWaitsItsIntervalUpToTheDailyLimit() throws Exception {
        MainActivity main = wheelTab(launchToMain());
        View video = main.findViewById(R.id.tv_watch_video);
        // Five rounds up to the daily video limit. Each round pays 20 credits, so after round n
        // the account holds 100 + 20n.
        for (int watched = 1; watched <= 5; watched++) {
            // bg_turn_table_one marks the button as ready; the wait also covers the first round,
            // before the screen has settled.
            waitUntil(() -> background(video) == R.drawable.bg_turn_table_one);
            ShadowDialog.reset();
            video.performClick();
            Dialog reward = waitForDialog(CreditsDialog.class);
            assertEquals("+20 Credits", text(reward, R.id.tv_credits));
            assertEquals(100 + 20 * watched, account().credits);
            assertEquals("Total:" + account().credits + " credits", text(reward, R.id.tv_total_credits));
            reward.findViewById(R.id.tv_get_it).performClick();

            // Right after a reward the button switches to bg_turn_table_two, the waiting state.
            assertEquals(R.drawable.bg_turn_table_two, background(video));
            // A tap while waiting must not start a video: after 2 s of looper time the server
            // count still equals the rounds done.
            video.performClick();
            idle(2000);
            assertEquals(watched, account().dailyVideos);
            // A minute of looper time ends the wait, so the next round finds the button ready
            // again.
            idle(60000);
        }
        // The sixth tap reaches the daily limit.
        video.performClick();
        assertEquals("The number of videos watched on that day has been fully used.", ShadowToast.getTextOfLatestToast());

        // A start from the cache (the server unreachable) whose ad settings hold no video ads: the button only answers.
        App.getAppComponent().preferenceHelper().setVideoAds("");
        server.stop();
        // With the server stopped, the launch goes on from stored data to MainActivity.
        MainActivity offline = wheelTab(next(launch(), MainActivity.class));
        offline.findViewById(R.id.tv_watch_video).performClick();
        assertEquals("The number of videos watched on that day has been fully used.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkInTakesTheCurrentSlotOnce() throws Exception {
        MainActivity main = wheelTab(launchToMain());
        main.findViewById(R.id.tv_check_in).performClick();
        CheckInActivity checkIn = next(main, CheckInActivity.class);
        RecyclerView slots = checkIn.findViewById(R.id.rv_checkIn);
        // Five daily slots. At the test's 13:30 the third slot (index 2) is current, so the
        // earlier slots are gray, the current one yellow and the later ones blue.
        String[] times = {"0:00 - 3:59", "4:00 - 11:59", "12:00 - 15:59", "16:00 - 19:59", "20:00 - 23:59"};
        String[] coins = {"10", "10", "20", "20", "30"};
        int[] states = {R.drawable.shape_oval_gray, R.drawable.shape_oval_gray, R.drawable.shape_oval_yellow,
                R.drawable.shape_oval_blue, R.drawable.shape_oval_blue};
        for (int i = 0; i < 5; i++) {
            View slot = slots.getChildAt(i);
            assertEquals(times[i], text(slot, R.id.tv_num));
            assertEquals(coins[i], text(slot, R.id.tv_credits));
            assertEquals(states[i], background(slot.findViewById(R.id.rl_item)));
        }

        // Checking in pays the current slot's 20 credits, so 100 becomes 120, and the slot turns
        // purple once the list refreshes.
        checkIn.findViewById(R.id.btn_check_in).performClick();
        Dialog credits = waitForDialog(CreditsDialog.class);
        assertEquals("+20 Credits", text(credits, R.id.tv_credits));
        assertEquals(120, account().credits);
        waitUntil(() -> background(slots.getChildAt(2).findViewById(R.id.rl_item)) == R.drawable.shape_oval_purple);

        // A second check-in in the same slot is refused and leaves the credits unchanged.
        checkIn.findViewById(R.id.btn_check_in).performClick();
        assertEquals("Current time cannot be checked in", ShadowToast.getTextOfLatestToast());
        assertEquals(120, account().credits);

        credits.findViewById(R.id.tv_get_it).performClick();
        // Lets the interstitial shown after taking the reward run past its display time before the
        // screen is left.
        idle(InterstitialAd.DISPLAY_MILLIS + 100);
        // After a check-in, the first back press already brings the leave ad rather than finishing
        // the screen.
        checkIn.findViewById(R.id.iv_back).performClick();
        closeLeaveAd(checkIn);
    }

    /** Leaving the check-in shows the full-screen Facebook ad; closing it finishes the screen. */
    private static void closeLeaveAd(CheckInActivity checkIn) {
        // The screen must still be open while the ad shows; only ad_close finishes it.
        assertFalse(checkIn.isFinishing());
        checkIn.findViewById(R.id.ad_close).performClick();
        waitUntil(checkIn::isFinishing);
    }

    @Test
    public void everyThirdLeaveShowsTheLeaveAdThenFinishes() throws Exception {
        MainActivity main = wheelTab(launchToMain());
        // Three rounds of opening and leaving the check-in without checking in: the first two
        // leaves finish at once, and the third shows the leave ad.
        for (int leave = 1; leave <= 3; leave++) {
            long opened = System.currentTimeMillis();
            // Polls until more than 2 s of wall-clock time has passed since the round began, so
            // successive taps on tv_check_in are spaced apart in real time, not only in looper
            // time.
            waitUntil(() -> System.currentTimeMillis() - opened > 2000);
            main.findViewById(R.id.tv_check_in).performClick();
            CheckInActivity checkIn = next(main, CheckInActivity.class);
            // Lets the new screen run its posted work briefly before back is pressed.
            idle(100);
            checkIn.findViewById(R.id.iv_back).performClick();
            if (leave < 3) {
                assertTrue(checkIn.isFinishing());
            } else {
                closeLeaveAd(checkIn);
            }
        }
    }

    @Test
    public void newUserCheckInOnTheFirstDays() throws Exception {
        MainActivity main = launchToMain();
        // A new account gets the new-user dialog at launch, here on day 1.
        Dialog days = waitForDialog(ContinuousSignInDialog.class);
        assertEquals("Day 1", text(days, R.id.tv));
        RecyclerView row = days.findViewById(R.id.rv);
        // Rewards for days 1 to 5 in order, each shown with its day number.
        String[] rewards = {"+50", "+60", "+70", "+80", "+100"};
        for (int i = 0; i < 5; i++) {
            assertEquals(rewards[i], text(row.getChildAt(i), R.id.tv_credits));
            assertEquals(String.valueOf(i + 1), text(row.getChildAt(i), R.id.tv_num));
        }
        // Taking the day-1 reward adds 50 to the starting 100 and marks day 1 on the server.
        days.findViewById(R.id.tv_done).performClick();
        Dialog credits = waitForDialog(CreditsDialog.class);
        assertEquals("+50 Credits", text(credits, R.id.tv_credits));
        assertEquals(150, account().credits);
        assertTrue(account().newUserDays[0]);

        // Opened again the same day: no new check-in. The next day: day 2.
        ShadowDialog.reset();
        // Because of the reset just before, a null latest dialog after this launch proves that no
        // dialog opened on the same day.
        next(launch(), MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // Moves the stored first-login time back from the end of today by 86400, which the next
        // launch reads as the second day.
        Util.setFirstLoginTime(DateTimeUtil.getEndOfToday() - 86400);
        next(launch(), MainActivity.class);
        days = waitForDialog(ContinuousSignInDialog.class);
        assertEquals("Day 2", text(days, R.id.tv));
        days.findViewById(R.id.tv_done).performClick();
        // Day 2 adds 60, so 150 + 60 = 210, and marks the second day on the server.
        waitUntil(() -> account().credits == 210 && account().newUserDays[1]);
    }

    @Test
    public void pickCreditsFromTheDialPadThenCoolDown() throws Exception {
        MainActivity main = launchToMain();
        ShadowDialog.reset();
        // Tapping the dial-pad area picks 10 credits, so 100 becomes 110.
        main.findViewById(R.id.fl_phone).performClick();
        Dialog credits = waitForDialog(CreditsDialog.class);
        assertEquals("+10 Credits", text(credits, R.id.tv_credits));
        assertEquals(110, account().credits);
        credits.findViewById(R.id.tv_get_it).performClick();

        long picked = System.currentTimeMillis();
        // More than 600 ms of wall-clock time passes before the second tap. That tap is refused
        // with the play-wheel tip, and the server still counts one pick.
        waitUntil(() -> System.currentTimeMillis() - picked > 600);
        main.findViewById(R.id.fl_phone).performClick();
        assertEquals(main.getString(R.string.tips_play_wheel), ShadowToast.getTextOfLatestToast());
        assertEquals(1, account().dailyPicks);
    }

    @Test
    public void extraCreditsAtTheFifthAndTenthAdClickThenNoMoreSpins() throws Exception {
        MainActivity main = wheelTab(launchToMain());
        destroyFinished();
        // Bonus by click number, at index click − 1: 50 at the fifth click and 100 at the tenth,
        // none otherwise.
        int[] extra = {0, 0, 0, 0, 50, 0, 0, 0, 0, 100};
        // Ten spins, each with a click on the wheel ad, which is the daily wheel limit.
        for (int click = 1; click <= 10; click++) {
            main.findViewById(R.id.iv_go).performClick();
            waitUntil(() -> InterstitialAd.getShowing() != null);
            InterstitialAd.getShowing().performClick();
            // Copy for the lambdas, which need an effectively final value.
            int clicks = click;
            // Waits for the server to count this click and for the ad to close before looking for
            // the bonus screen.
            waitUntil(() -> account().dailyClicks == clicks && InterstitialAd.getShowing() == null);
            if (extra[click - 1] > 0) {
                // On a bonus click the extra-credits screen opens first and states the amount;
                // tv_enjoy_now leads on to the prize dialog.
                ExtraCreditsActivity bonus = next(main, ExtraCreditsActivity.class);
                waitUntil(() -> text(bonus.getWindow().getDecorView(), R.id.tv_extra_credits)
                        .equals("You get extra " + extra[clicks - 1] + " credits."));
                bonus.findViewById(R.id.tv_enjoy_now).performClick();
            }
            waitForDialog(CreditsDialog.class).findViewById(R.id.tv_get_it).performClick();
            ShadowDialog.reset();
            // Between spins, 31 s of looper time passes; the check that follows makes sure no
            // further screen started in that time.
            idle(31000);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // After ten spins the server counts 10, and an eleventh tap is refused with the used-up
        // toast.
        assertEquals(10, account().dailyWheels);
        main.findViewById(R.id.iv_go).performClick();
        assertEquals("All the times of the day have been used up", ShadowToast.getTextOfLatestToast());
    }
}
