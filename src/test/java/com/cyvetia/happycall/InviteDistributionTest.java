/*
 * Checks the invite and distribution features against the test server, with other installs
 * simulated by speaking the app's protocol directly. signUp and call build requests as another
 * device would and encrypt them with the app's AesUtils and constants. They post these over HTTP
 * to the URL in the happycall.server property. The tests then read the server's Account objects
 * and compare them with what the app's screens show once loaded. pull triggers a swipe refresh
 * without touch events, texts gathers the text inside lists, and assertShares checks the share
 * chooser that the invite buttons start.
 */
package com.cyvetia.happycall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.app.Myconstants;
import com.cyvetia.happycall.standin.StandInServer;
import com.cyvetia.happycall.ui.act.DistriCreditsActivity;
import com.cyvetia.happycall.ui.act.DistributionActivity;
import com.cyvetia.happycall.ui.act.InviteActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.util.AesUtils;
import com.cyvetia.happycall.widget.CreditsDialog;
import com.cyvetia.happycall.widget.DistriDialog;
import com.cyvetia.happycall.widget.GuideDialog;
import com.cyvetia.happycall.widget.RecommendCountryDialog;
import com.cyvetia.happycall.widget.RemindGetCreditsDialog;
import com.cyvetia.happycall.widget.VerticalMarqueeLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends and the ranking, the distribution plan. */
public class InviteDistributionTest extends AppTestBase {

    @Test
    public void inviteFriendsAndRanking() throws Exception {
        MainActivity main = launchToMain();
        // My account on the server, looked up through the SIP account the app saved.
        StandInServer.Account me = server.account(App.getAppComponent().preferenceHelper().getSipAccount());
        JSONObject friend = signUp(me.inviteCode);
        signUp(me.inviteCode);
        JSONObject other = signUp("");
        for (int i = 0; i < 3; i++) {
            signUp(other.getString("inviteCode"));
        }

        main.findViewById(R.id.iv_menu_gif).performClick();
        waitUntil(() -> main.findViewById(R.id.tv_invite) != null);
        main.findViewById(R.id.tv_invite).performClick();
        InviteActivity invite = next(main, InviteActivity.class);
        invite.findViewById(R.id.tv_change).performClick();
        RecyclerView myInvites = invite.findViewById(R.id.rv_my_invite);
        TextView rank = invite.findViewById(R.id.tv_rank_num);
        // The invite list and the rank load asynchronously; the wait needs both of my invitees and
        // a non-empty rank.
        waitUntil(() -> myInvites.getAdapter().getItemCount() == 2 && rank.length() > 0);
        assertTrue(texts(myInvites).contains(friend.getString("sip")));
        // Switches to the ranking list, in which only the two inviters appear.
        invite.findViewById(R.id.tv_type_name).performClick();
        RecyclerView ranking = invite.findViewById(R.id.rv_rank);
        waitUntil(() -> ranking.getAdapter().getItemCount() == 2 && ranking.getChildCount() > 0);
        // The other inviter (3 invites) leads; my own row (2nd, 2 invites, 2,000 credits) is the summary.
        assertEquals(other.getString("sip"), ((TextView) ranking.getChildAt(0).findViewById(R.id.tv_account)).getText().toString());
        assertEquals("2", rank.getText().toString());
        assertEquals(me.sip, text(invite, R.id.tv_account));
        assertEquals("2", text(invite, R.id.tv_count));
        assertEquals("2000", text(invite, R.id.tv_total_credits));

        // The first tap opens the country recommendation; cancelling it closes the dialog without
        // starting any activity.
        invite.findViewById(R.id.tv_invite_friends).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RecommendCountryDialog);
        Dialog recommend = ShadowDialog.getLatestDialog();
        // Every account here is in the United States, the one country of the first grid.
        assertEquals(1, ((RecyclerView) recommend.findViewById(R.id.rv)).getAdapter().getItemCount());
        recommend.findViewById(R.id.tv_cancel).performClick();
        assertFalse(recommend.isShowing());
        assertNull(shadowOf(invite).getNextStartedActivity());

        // The second tap opens a different dialog, found as a new instance rather than by type,
        // and its tv_done starts the share chooser carrying my invite code.
        invite.findViewById(R.id.tv_invite_friends).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != recommend && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        assertShares(shadowOf(invite).getNextStartedActivity(), me.inviteCode);
    }

    @Test
    public void distributionPlan() throws Exception {
        MainActivity main = launchToMain();
        StandInServer.Account me = server.account(App.getAppComponent().preferenceHelper().getSipAccount());
        // 21 friends earn credits; my pool gets the share of my level from each.
        List<JSONObject> friends = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            JSONObject f = signUp(me.inviteCode);
            call("fetchCreditsByScore", f);
            friends.add(f);
        }
        // The marquee lists my friends' wheel wins, newest first, each with the share my pool got; not a stranger's.
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // me.pools maps each friend's SIP to an array whose first cell is what that friend has
            // put into my pool; the loop rereads that cell after every spin.
            int[] friendPool = me.pools.get(friends.get(i).getString("sip"));
            int before = friendPool[0];
            // Spins repeat until one of them changes the pool, and the difference is the amount
            // the marquee must show for that friend.
            do {
                call("playWheel", friends.get(i));
            } while (friendPool[0] == before);
            // Each line is inserted at the front, so the list ends newest first, matching the
            // marquee order.
            lines.add(0, friends.get(i).getString("sip") + " earns " + (friendPool[0] - before) + " credits for you");
        }
        // A stranger's spin must reach neither my pool nor the marquee.
        call("playWheel", signUp(""));
        // The pool is the sum of the first cells over all friends.
        int pool = me.pools.values().stream().mapToInt(p -> p[0]).sum();

        main.findViewById(R.id.iv_menu_gif).performClick();
        // Opening the menu tab brings the reminder dialog, which quotes the pool.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RemindGetCreditsDialog);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) remind.findViewById(R.id.tv_msg)).getText().toString().contains(" " + pool + " credits"));
        VerticalMarqueeLayout marquee = main.findViewById(R.id.marquee_root);
        waitUntil(() -> marquee.getVisibility() == View.VISIBLE);
        List<String> shown = new ArrayList<>();
        // Collects each marquee row's text in display order, for comparison with lines.
        for (int i = 0; i < marquee.getChildCount(); i++) {
            shown.add(((TextView) marquee.getChildAt(i).findViewById(R.id.marquee_desc)).getText().toString());
        }
        assertEquals(lines, shown);
        // The next marquee request asks from the time this answer gave.
        assertFalse(App.getAppComponent().preferenceHelper().getReturnTime().isEmpty());

        remind.findViewById(R.id.tv_get_it).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof GuideDialog);
        // iv_reward in the guide dialog leads to the distribution plan.
        guide.findViewById(R.id.iv_reward).performClick();
        DistributionActivity plan = next(main, DistributionActivity.class);
        RecyclerView levels = plan.findViewById(R.id.rv_level);
        RecyclerView credits = plan.findViewById(R.id.rv_my_invite);
        // Three levels and one row per friend (21 rows) must load before the digits are read.
        waitUntil(() -> levels.getAdapter().getItemCount() == 3 && credits.getAdapter().getItemCount() == 21);
        // The pool is shown one digit per view; joined in order, the digits form the number, so
        // views reading 0, 0, 1, 2, 3, 4 parse to 1234.
        assertEquals(pool, Integer.parseInt(text(plan, R.id.tv_credits_sw) + text(plan, R.id.tv_credits_w) + text(plan, R.id.tv_credits_q)
                + text(plan, R.id.tv_credits_b) + text(plan, R.id.tv_credits_s) + text(plan, R.id.tv_credits_g)));

        int before = me.credits;
        // Claiming moves the whole pool into my credits; the dialog shows the new total, and the
        // last digit view drops to 0.
        plan.findViewById(R.id.tv_get_rewards).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CreditsDialog);
        Dialog claimed = ShadowDialog.getLatestDialog();
        assertEquals("Total:" + me.credits + " credits", ((TextView) claimed.findViewById(R.id.tv_total_credits)).getText().toString());
        claimed.findViewById(R.id.tv_get_it).performClick();
        assertEquals(before + pool, me.credits);
        assertEquals("0", text(plan, R.id.tv_credits_g));
        // A second claim with an empty pool only shows the no-reward toast.
        plan.findViewById(R.id.tv_get_rewards).performClick();
        assertEquals("You don't have a reward at present. You can get it by inviting friends", ShadowToast.getTextOfLatestToast());

        plan.findViewById(R.id.tv_invite_friends).performClick();
        assertShares(shadowOf(plan).getNextStartedActivity(), me.inviteCode);

        // The history lists friends' contributions ten per page in sign-up order: friend 0 is on
        // the first page, friend 10 on the second, and friend 20 alone on the third.
        plan.findViewById(R.id.tv_invite_more).performClick();
        DistriCreditsActivity history = next(plan, DistriCreditsActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipe = history.findViewById(R.id.swipe_refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(texts(list).contains(friends.get(0).getString("sip")));
        String eleventh = friends.get(10).getString("sip");
        pull(swipe);
        waitUntil(() -> texts(list).contains(eleventh));
        // The third page replaces the list with its single row, so the count falls to 1.
        pull(swipe);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains(friends.get(20).getString("sip")));
        // A pull past the last page shows the no-more-data toast and ends the refresh indicator.
        pull(swipe);
        assertEquals("No more data", ShadowToast.getTextOfLatestToast());
        assertFalse(swipe.isRefreshing());

        // A refused request (here the server no longer knows the password) shows the server's message.
        me.password = "changed";
        // With the server's password changed, the request is refused and the server's message is
        // shown as a toast.
        plan.findViewById(R.id.tv_invite_more).performClick();
        next(plan, DistriCreditsActivity.class);
        waitUntil(() -> "Illegal user".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void distriDialogShowsOnceAndDoneOpensThePlan() throws Exception {
        MainActivity main = launchToMain();
        // The offer is searched for among every dialog shown during launch rather than only the
        // latest one.
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DistriDialog).findFirst().get();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.tv_done).performClick();
        assertFalse(offer.isShowing());
        next(main, DistributionActivity.class);

        // A second MainActivity does not show the offer again: across both activities, exactly one
        // DistriDialog was shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DistriDialog).count());
    }

    /**
     * Simulates a pull-to-refresh by reading SwipeRefreshLayout's private mListener through
     * reflection, showing the indicator and calling onRefresh directly. This relies on the library
     * keeping that field name.
     */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /**
     * Checks that the chooser wraps an ACTION_SEND whose text begins with the invite pitch and
     * carries the code as a query parameter. The trailing & stops a longer code from matching:
     * code AB does not match inviteCode=ABC&.
     */
    private static void assertShares(Intent chooser, String inviteCode) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Call anywhere in the world") && text.contains("inviteCode=" + inviteCode + "&"));
    }

    /**
     * Activity form of text; it throws if the id is missing.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of all TextViews under the view. */
    private static List<String> texts(View v) {
        // Walks the tree depth first. TextView subclasses such as Button count as text, and other
        // leaf views add nothing.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Another install signs up on the same server, from the given invite code. */
    private JSONObject signUp(String fromInviteCode) throws Exception {
        // A fresh deviceId from System.nanoTime makes each call a separate install; an empty
        // invite code signs up without an inviter.
        return call("signUp", new JSONObject().put("deviceId", "device-" + System.nanoTime()).put("iso", "us")
                .put("platform", "android").put("fromInviteCode", fromInviteCode));
    }

    /** A call of the app's protocol made as another install would; returns the inner data object. */
    private JSONObject call(String method, JSONObject account) throws Exception {
        // Copies only the listed fields that the account object holds. putOpt skips keys whose
        // value is absent, so a sign-up request carries no uuid, sip or password.
        JSONObject req = new JSONObject().put("platform", "android");
        for (String k : new String[]{"uuid", "sip", "password", "deviceId", "iso", "fromInviteCode"}) {
            req.putOpt(k, account.opt(k));
        }
        // The base URL comes from the happycall.server system property, with the method name
        // appended to it.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("happycall.server") + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            // The request body wraps the encrypted JSON under data, using the same key and vector
            // constants the app uses.
            os.write(new JSONObject().put("sign", "").put("data", AesUtils.encrypt(req.toString(), Myconstants.SECRET_KEY, Myconstants.VECTOR))
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The response is decrypted the same way and its inner data object is returned; an
            // error status makes getInputStream throw.
            return new JSONObject(AesUtils.decrypt(body.getString("data"), Myconstants.SECRET_KEY, Myconstants.VECTOR)).getJSONObject("data");
        }
    }
}
