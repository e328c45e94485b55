/*
 * Robolectric tests that drive a call from the dial pad to the call screen, the end-call panel,
 * the call history and one number's details, checking screens, stored records, counters and server
 * state. dial, confirmRate and open form the usual path: key taps and a confirmed rate dialog make
 * MainActivity start the call screen, and open builds that screen from the intent the starting
 * activity recorded. The static lastDial and lastConfirm timestamps are shared by every dial in
 * the run, so their spacing also holds from one test to the next. The main looper is paused, so
 * nothing timed happens until idle advances the clock, and each test waits or idles before it
 * reads the result.
 */
package com.cyvetia.happycall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.AppCache;
import com.cyvetia.happycall.db.PhoneRecordBean;
import com.cyvetia.happycall.model.prefs.PreferenceHelper;
import com.cyvetia.happycall.ui.act.CallHistoryActivity;
import com.cyvetia.happycall.ui.act.ConversationActivity;
import com.cyvetia.happycall.ui.act.EndCallActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.PhoneDetailActivty;
import com.cyvetia.happycall.widget.CallRateDialog;
import com.cyvetia.happycall.widget.ScoreDialog;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.RtcEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A call from the dial pad, the in-call screen, hanging up, rating the call, the call
 * history and one number's details.
 */
public class CallTest extends AppTestBase {
    /**
     * Indexed by digit value: index 0 is the zero key, so c - '0' turns '7' into 7. The order
     * differs from DialPadTest's KEYS.
     */
    private static final int[] KEYS = {R.id.tv_zero, R.id.tv_one, R.id.ll_two, R.id.ll_three, R.id.ll_four,
            R.id.ll_five, R.id.ll_six, R.id.ll_seven, R.id.ll_eight, R.id.ll_nine};
    private static long lastDial;

    /** Types number on the keypad, taps call and confirms the rate dialog. */
    static void dial(Activity main, String number) {
        for (char c : number.toCharArray()) {
            // Only digits work here. '+' - '0' is -5, which throws ArrayIndexOutOfBoundsException.
            main.findViewById(KEYS[c - '0']).performClick();
        }
        // The pad ignores a second tap within a second of the last rate request.
        waitUntil(() -> System.currentTimeMillis() - lastDial > 1100);
        // The stamp is taken after the wait, so the next dial starts at least 1100 ms after this
        // call tap.
        lastDial = System.currentTimeMillis();
        main.findViewById(R.id.iv_call).performClick();
        confirmRate();
    }

    private static long lastConfirm;

    static void confirmRate() {
        // The rate dialog comes up asynchronously after the call tap, so this waits until it is
        // both the latest dialog and showing before tapping it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CallRateDialog && ShadowDialog.getLatestDialog().isShowing());
        // The rate dialogs ignore a confirm within half a second of the last one.
        waitUntil(() -> System.currentTimeMillis() - lastConfirm > 600);
        lastConfirm = System.currentTimeMillis();
        // tv_call inside the dialog is its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
    }

    /** Starts the activity the given one asked for and keeps its controller, so it can be destroyed. */
    static <A extends Activity> ActivityController<A> open(Activity from, Class<A> type) {
        // A one-element array gives the lambda somewhere to store the intent, since a captured
        // local must be effectively final.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so calling open again on the same
        // activity reads the activity started after this one.
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible, so its views and
        // click listeners are ready for the test.
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward by millis and runs every task that
        // falls due. idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    ConversationActivity call(Activity main, String number) {
        dial(main, number);
        return open(main, ConversationActivity.class).get();
    }

    /** The far end hangs up (before answering, it rejects); the call screen opens the end-call panel. */
    static EndCallActivity farEndHangsUp(ConversationActivity talk) {
        // The controller is not kept, so the end-call screen opened here cannot be destroyed later
        // by the caller.
        WebRtc2SipInterface.remoteHangUp();
        EndCallActivity end = open(talk, EndCallActivity.class).get();
        assertTrue(talk.isFinishing());
        return end;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<PhoneRecordBean> records() {
        // Records are read for the current user's uuid, so they reflect only the calls made in
        // this test's session.
        PreferenceHelper prefs = App.getAppComponent().preferenceHelper();
        return App.getAppComponent().dbHelper().getAllPhoneRecord(prefs.getUUid());
    }

    @Test
    public void inCallScreenRingsConnectsCountsAndSwitchesAudio() throws Exception {
        // Granting the microphone before launch means the call screen never asks for it, unlike
        // refusedMicrophoneClosesTheCallScreen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConversationActivity talk = call(launchToMain(), "9876543210");
        assertEquals("+91 9876543210", text(talk, R.id.tv_phoneNum));
        assertEquals("3 credits / min", text(talk, R.id.tv_rate));
        // Ringing: the ringback tone loops, no timer, and mute does nothing before the engine exists.
        SoundPool ring = ReflectionHelpers.getField(talk, "soundpool");
        // The shadow SoundPool calls its load-complete listener only when told to, so the ringback
        // can only play after this line.
        shadowOf(ring).notifyResourceLoaded(R.raw.ringtone28, true);
        assertTrue(shadowOf(ring).wasResourcePlayed(R.raw.ringtone28));
        assertEquals("", text(talk, R.id.tv_call_state));
        talk.findViewById(R.id.iv_mute).performClick();
        // The engine is still null after the mute tap, which shows that mute before answering
        // creates nothing.
        assertNull(ReflectionHelpers.getField(talk, "mRtcEngine"));

        // The far end answers: the timer runs and the voice channel is joined.
        idle(WebRtc2SipInterface.ANSWER_DELAY + 1000);
        waitUntil(() -> text(talk, R.id.tv_call_state).equals("00:02"));
        RtcEngine engine = ReflectionHelpers.getField(talk, "mRtcEngine");
        talk.findViewById(R.id.iv_mute).performClick();
        talk.findViewById(R.id.iv_handsfree).performClick();
        // Mute stays on while the speaker is switched on and then off again.
        assertTrue(engine.isLocalAudioMuted());
        assertTrue(engine.isSpeakerphoneEnabled());
        talk.findViewById(R.id.iv_handsfree).performClick();
        assertFalse(engine.isSpeakerphoneEnabled());
        assertTrue(engine.isLocalAudioMuted());
    }

    @Test
    public void refusedMicrophoneClosesTheCallScreen() throws Exception {
        MainActivity main = launchToMain();
        ConversationActivity talk = call(main, "9876543210");
        idle(WebRtc2SipInterface.ANSWER_DELAY);
        // waitFor returns the permission request as soon as the screen has made it.
        ShadowActivity.PermissionsRequest req = waitFor(() -> shadowOf(talk).getLastRequestedPermission());
        assertEquals(Manifest.permission.RECORD_AUDIO, req.requestedPermissions[0]);
        List<Integer> ended = new ArrayList<>();
        // The listener records the seconds of each ended SIP call, so its size counts hang-ups.
        WebRtc2SipInterface.setOnCallEndedListener((room, seconds) -> ended.add(seconds));
        // The "@android:requestPermissions:" result carries the names and grant results in these
        // two extras. The activity receives them as a denied RECORD_AUDIO.
        shadowOf(talk).internalCallDispatchActivityResult("@android:requestPermissions:", req.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", req.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        waitUntil(talk::isFinishing);
        assertEquals("No permission for RECORD_AUDIO", ShadowToast.getTextOfLatestToast());
        assertNull(ReflectionHelpers.getField(talk, "mRtcEngine"));
        // The SIP call is hung up with the screen.
        assertEquals(1, ended.size());
    }

    @Test
    public void hangUpEndsTheCallAndStoresItsRecord() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = launchToMain();
        // Starting at 3 failures shows below that a connected call resets the counter to 0 when
        // the screen is destroyed.
        App.getAppComponent().preferenceHelper().setCallFailureTime(3);
        dial(main, "9876543210");
        ActivityController<ConversationActivity> c = open(main, ConversationActivity.class);
        ConversationActivity talk = c.get();
        String room = talk.getIntent().getStringExtra("roomID");
        // 65 s past the answer plus the earlier tick puts the timer at 01:06, which is the 66000
        // ms stored below.
        idle(WebRtc2SipInterface.ANSWER_DELAY + 65000);
        waitUntil(() -> text(talk, R.id.tv_call_state).equals("01:06"));
        talk.findViewById(R.id.iv_hangup).performClick();
        EndCallActivity end = open(talk, EndCallActivity.class).get();
        assertTrue(talk.isFinishing());
        assertTrue(end.getIntent().getBooleanExtra("isConnected", false));
        // The SIP client's sip_disconnected_res reaches the finishing screen, which leaves the record alone.
        idle(0);
        // 66 s at 3 credits/min: a started minute counts whole, so 2 minutes are withheld.
        PhoneRecordBean record = records().get(0);
        assertEquals(1, records().size());
        assertEquals("9876543210", record.getPhone());
        assertEquals(room, record.getRoomId());
        assertEquals(66000, record.getConversationTime());
        assertEquals(6, record.getWithholding());
        assertEquals(6, AppCache.getInstance().getWithHolding());
        // Destroying the call screen runs its teardown, which resets the failure counter and
        // re-enables the keyguard lock read below.
        c.destroy();
        assertEquals(0, AppCache.getInstance().getCallFailureTime());
        // The call screen unlocked the keyguard (the sensor setting is on); it locks again when the screen goes.
        KeyguardManager.KeyguardLock lock = ReflectionHelpers.getField(talk, "mKeyguardLock");
        assertTrue(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(lock)).isEnabled());
        // A call of 50 s or more asks, once the end-call panel closes, for a rating of the app.
        end.findViewById(R.id.tv_close).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ScoreDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unansweredCallsCountAsFailuresAndTheFifthFreezes() throws Exception {
        MainActivity main = launchToMain();
        // Starting at 4, one unanswered call makes it 5, the count that freezes the pad.
        App.getAppComponent().preferenceHelper().setCallFailureTime(4);
        // With answering off, the call rings until NO_ANSWER_TIMEOUT and then ends unconnected.
        WebRtc2SipInterface.setFarEndAnswers(false);
        dial(main, "9876543210");
        ActivityController<ConversationActivity> c = open(main, ConversationActivity.class);
        idle(WebRtc2SipInterface.NO_ANSWER_TIMEOUT);
        EndCallActivity end = open(c.get(), EndCallActivity.class).get();
        assertFalse(end.getIntent().getBooleanExtra("isConnected", true));
        // An unconnected call is still stored, with no talk time and nothing withheld.
        assertEquals(0, records().get(0).getConversationTime());
        assertEquals(0, records().get(0).getWithholding());
        c.destroy();
        assertEquals(5, AppCache.getInstance().getCallFailureTime());
        // One digit gives the pad a number, so the refusal seen is the freeze toast and not an
        // empty-number or rate dialog.
        main.findViewById(R.id.tv_one).performClick();
        main.findViewById(R.id.iv_call).performClick();
        assertEquals(app.getString(R.string.frozen_5_mins), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endCallPanelSendsTheChosenRatingOnly() throws Exception {
        MainActivity main = launchToMain();
        // The panel's ad settings list a disabled Google source before the working one.
        PreferenceHelper prefs = App.getAppComponent().preferenceHelper();
        // A disabled entry is spliced in at the start of the adSource array by plain text
        // replacement. If that exact text is missing, the settings stay unchanged.
        prefs.setCloseVoiceQualtityAds(prefs.getCloseVoiceQualtityAds()
                .replace("\"adSource\":[", "\"adSource\":[{\"adPlaceID\":\"standin/off\",\"adStatus\":0},"));
        // A rejected call: failure reasons, and Submit with none chosen sends nothing.
        ConversationActivity talk = call(main, "9876543210");
        String rejected = talk.getIntent().getStringExtra("roomID");
        EndCallActivity end = farEndHangsUp(talk);
        assertEquals("FAILED, PLEASE SELECT FAILURE REASON", text(end, R.id.tv_reason));
        // A rejected call offers four failure reasons, while an answered one offers three quality
        // options.
        assertEquals(4, rows(end, R.id.recyclerView).getAdapter().getItemCount());
        // Nothing is chosen, so this submit sends no quality for the rejected room, which the last
        // assertion checks.
        end.findViewById(R.id.tv_submit).performClick();
        // The Google ad of the working source shows (not the Facebook one after three tries of the disabled source).
        waitUntil(() -> InterstitialAd.getShowing() != null);
        // The clock is advanced for the ad's display time, after which the panel finishes.
        idle(InterstitialAd.DISPLAY_MILLIS);
        waitUntil(end::isFinishing);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        talk = call(main, "9876543210");
        String answered = talk.getIntent().getStringExtra("roomID");
        idle(WebRtc2SipInterface.ANSWER_DELAY);
        end = farEndHangsUp(talk);
        assertEquals("HOW WAS THE VOICE QUALITY OF THIS CALL?", text(end, R.id.tv_reason));
        RecyclerView options = rows(end, R.id.recyclerView);
        assertEquals(3, options.getAdapter().getItemCount());
        // Two rows are tapped in turn before submit. The server is then expected to hold one value
        // for this room.
        row(options, 1).performClick();
        row(options, 0).performClick();
        end.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> "10".equals(server.quality(answered)));
        // A null quality for the rejected room confirms that the empty submit sent nothing.
        assertNull(server.quality(rejected));
    }

    static <T> T waitFor(java.util.function.Supplier<T> value) {
        // The array lets the lambda keep the last non-null value. The cast is unchecked because
        // the value is typed through Object.
        Object[] v = new Object[1];
        waitUntil(() -> (v[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) v[0];
        return t;
    }

    @Test
    public void historyListsNumbersNewestFirstRedialsAndDeletes() throws Exception {
        MainActivity main = launchToMain();
        // Three rejected calls, two of them to the same number, so the history groups them into
        // two rows.
        for (String number : new String[]{"9876543210", "9876543210", "9123456789"}) {
            farEndHangsUp(call(main, number));
        }
        main.findViewById(R.id.iv_call_history).performClick();
        CallHistoryActivity history = open(main, CallHistoryActivity.class).get();
        RecyclerView rows = rows(history, R.id.rv_call_history);
        // Rows are one per number, with the most recently called number first.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("+91 9123456789", text(row(rows, 0), R.id.tv_phoneNum));
        assertEquals("+91 9876543210", text(row(rows, 1), R.id.tv_phoneNum));
        assertEquals(2, ((RecyclerView) row(rows, 1).findViewById(R.id.rv_call_history_detail)).getAdapter().getItemCount());

        row(rows, 1).findViewById(R.id.iv_delete).performClick();
        // Cancel leaves both the list and the database unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(3, records().size());
        row(rows, 1).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        // Deleting a number's row removes both of its records, leaving only the 9123456789 call.
        assertEquals(1, records().size());
        assertEquals("9123456789", records().get(0).getPhone());

        row(rows, 0).findViewById(R.id.tv_call).performClick();
        assertTrue(history.isFinishing());
        // Robolectric does not pass a result between separately built activities, so the history's
        // result is handed to the dial pad here.
        shadowOf(main).receiveResult(history.getIntent(), shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertEquals("9123456789", text(main, R.id.et_phoneNum));
        assertEquals("+91", text(main, R.id.tv_country_code));
    }

    @Test
    public void detailsListTheNumbersCallsAndCallAgainThenTheKeypadStillCalls() throws Exception {
        MainActivity main = launchToMain();
        farEndHangsUp(call(main, "9876543210"));
        farEndHangsUp(call(main, "9876543210"));
        // The device reports no capabilities for its network: the details open without the VPN notice.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null capabilities entry for the active network is the case in which the details screen
        // opens without the VPN notice.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), null);
        main.findViewById(R.id.iv_call_history).performClick();
        CallHistoryActivity history = open(main, CallHistoryActivity.class).get();
        row(rows(history, R.id.rv_call_history), 0).performClick();
        PhoneDetailActivty detail = open(history, PhoneDetailActivty.class).get();
        // The details screen writes the code and number with three spaces between them, unlike the
        // call screen's single space.
        assertEquals("+91   9876543210", text(detail, R.id.tv_phone));
        assertEquals(2, rows(detail, R.id.recyclerView).getAdapter().getItemCount());

        detail.findViewById(R.id.tv_free_call).performClick();
        // Calling from the details screen goes through the same rate dialog as the pad.
        confirmRate();
        ConversationActivity talk = open(detail, ConversationActivity.class).get();
        assertEquals("+91 9876543210", text(talk, R.id.tv_phoneNum));
        farEndHangsUp(talk);
        // The call made from the details screen is stored alongside the two earlier ones.
        assertEquals(3, records().size());
        detail.findViewById(R.id.iv_back).performClick();
        history.findViewById(R.id.iv_back).performClick();

        // Back on the dial pad, its own call callback opens the call screen again.
        talk = call(main, "9123456789");
        assertEquals("+91 9123456789", text(talk, R.id.tv_phoneNum));
    }

    static RecyclerView rows(Activity a, int id) {
        // The generic findViewById infers RecyclerView from the return type. A wrong id fails with
        // ClassCastException.
        return a.findViewById(id);
    }

    /** The row at position as laid out now (after a change, the list lays out again). */
    static View row(RecyclerView rows, int position) {
        // Pending adapter updates run first, and then a measure and a layout at 1080x1920 create
        // the view holders. findViewHolderForAdapterPosition returns null for a row that is not
        // laid out, which makes .itemView throw.
        idle(0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
