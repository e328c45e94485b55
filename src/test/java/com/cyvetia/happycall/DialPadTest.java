/*
 * Robolectric tests of the dial pad, from app start to a placed call: key tones and typing, the
 * country code taken from '+' or "00" prefixes, the country picker, the contacts picker, the rate
 * dialog, and the refusals and IM-server retries around calling. Each test first calls startPad,
 * which sets the shared main and pad fields that the helpers read. Pickers are opened with open,
 * which peeks at the pad's start-for-result intent without consuming it, and closed with
 * pickedFrom, which consumes it and feeds the picker's result back. addContacts registers the
 * in-memory Contacts provider under the contacts authority, so the phone book reads exactly the
 * rows inserted there.
 */
package com.cyvetia.happycall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.SoundPool;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetia.happycall.app.App;
import com.cyvetia.happycall.model.bean.CodeBean;
import com.cyvetia.happycall.model.bean.PhoneBean;
import com.cyvetia.happycall.ui.act.ConversationActivity;
import com.cyvetia.happycall.ui.act.CountryCodeActivity;
import com.cyvetia.happycall.ui.act.MainActivity;
import com.cyvetia.happycall.ui.act.PhoneBookActivity;
import com.cyvetia.happycall.ui.adapter.CountrySortAdapter;
import com.cyvetia.happycall.ui.adapter.PhoneListAdapter;
import com.cyvetia.happycall.ui.frag.PhoneFragment;
import com.cyvetia.happycall.util.CodeUtils;
import com.cyvetia.happycall.widget.CallRateDialog;
import com.cyvetia.happycall.widget.LoadingDialog;
import com.garterio.webrtc2sip.common.WebRtc2SipInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dial pad, country picker, contacts, rate and call: from the app's start to the
 * dial pad's number and country, the stand-in's rate and the SIP call.
 */
public class DialPadTest extends AppTestBase {

    /**
     * KEYS follows the order of "1234567890*#", which type indexes into, and TONES lists the
     * matching tone for each key at the same index.
     */
    private static final int[] KEYS = {R.id.tv_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five,
            R.id.ll_six, R.id.ll_seven, R.id.ll_eight, R.id.ll_nine, R.id.tv_zero, R.id.tv_star, R.id.tv_jing};
    private static final int[] TONES = {R.raw.dtmf_1, R.raw.dtmf_2, R.raw.dtmf_3, R.raw.dtmf_4, R.raw.dtmf_5,
            R.raw.dtmf_6, R.raw.dtmf_7, R.raw.dtmf_8, R.raw.dtmf_9, R.raw.dtmf_0, R.raw.dtmf_star, R.raw.dtmf_pound};

    /**
     * Set by startPad. Every test calls startPad before it uses main or pad.
     */
    private MainActivity main;
    private View pad;

    private void startPad() throws Exception {
        main = launchToMain();
        pad = phoneFragment(main).getView();
    }

    private static PhoneFragment phoneFragment(MainActivity main) {
        // findFirst().get() throws NoSuchElementException if the main activity holds no
        // PhoneFragment.
        return (PhoneFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhoneFragment).findFirst().get();
    }

    /** Taps the keys named by "0123456789*#", '+' being a long press on 0. */
    private static void type(View pad, String keys) {
        for (char c : keys.toCharArray()) {
            if (c == '+') {
                // A long press on 0 enters '+'. At the start of an empty field this begins a
                // country code, as the tests below expect.
                pad.findViewById(R.id.tv_zero).performLongClick();
            } else {
                // A character outside "1234567890*#" gives indexOf -1 and throws
                // ArrayIndexOutOfBoundsException.
                pad.findViewById(KEYS["1234567890*#".indexOf(c)]).performClick();
            }
        }
    }

    private String field() {
        return ((EditText) pad.findViewById(R.id.et_phoneNum)).getText().toString();
    }

    private String code() {
        return ((TextView) pad.findViewById(R.id.tv_country_code)).getText().toString();
    }

    /** Taps the view that opens a picker and starts the picker it asked for. */
    private <A extends Activity> A open(int viewId, Class<A> type) {
        pad.findViewById(viewId).performClick();
        // peek leaves the intent in place, so pickedFrom can later consume the same
        // start-for-result record.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the picker's result back to the dial pad, as the system does when it finishes. */
    private void pickedFrom(Activity picker) {
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf(picker);
        // receiveResult matches the pending request by its intent, so the consumed record's intent
        // routes the result to onActivityResult with the right request code.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A row has no holder until the list has been laid out, so this waits until it exists.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void keysTypeWithTheirTonesAndCountryCodes() throws Exception {
        startPad();
        // Reads the fragment's private soundpool field through reflection.
        ShadowSoundPool sounds = shadowOf((SoundPool) privateField(phoneFragment(main), "soundpool"));
        for (int i = 0; i < KEYS.length; i++) {
            // Clearing before each tap makes each check see only that key's tone.
            sounds.clearPlayed();
            pad.findViewById(KEYS[i]).performClick();
            assertTrue("key " + i, sounds.wasResourcePlayed(TONES[i]));
        }
        assertEquals("1234567890*#", field());

        pad.findViewById(R.id.iv_delete).performClick();
        assertEquals("1234567890*", field());
        // A long press on delete clears the whole field.
        pad.findViewById(R.id.iv_delete).performLongClick();
        assertEquals("", field());

        App.getAppComponent().preferenceHelper().setKeypadTone(false);
        sounds.clearPlayed();
        // With the field empty, "+44" becomes the country code and is saved, and the field stays
        // empty. With tones off, no tone plays.
        type(pad, "+44");
        assertFalse(sounds.wasResourcePlayed(R.raw.dtmf_4));
        assertEquals("", field());
        assertEquals("+44", code());
        assertEquals("44", App.getAppComponent().preferenceHelper().getCountryCode());

        // A leading "00" works like '+': "0049" sets +49 and the saved country name.
        type(pad, "0049");
        assertEquals("+49", code());
        assertEquals("Germany", App.getAppComponent().preferenceHelper().getCountryName());

        // An unknown code stays in the number field, and the country code keeps its last value.
        type(pad, "+999");
        assertEquals("+999", field());
        assertEquals("+49", code());
    }

    @Test
    public void countryPickerSortsSearchesAndSetsTheCountry() throws Exception {
        startPad();
        CountryCodeActivity picker = open(R.id.iv_country, CountryCodeActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        CountrySortAdapter rows = (CountrySortAdapter) list.getAdapter();
        // The picker lists one row per entry parsed from code.json.
        assertEquals(CodeUtils.getCodeList(CodeUtils.getJson(picker, "code.json")).size(), rows.getItemCount());
        String last = "";
        int firstU = -1;
        for (int i = 0; i < rows.getItemCount(); i++) {
            CodeBean bean = (CodeBean) rows.getItem(i);
            // Letters must never decrease, and each letter is the first letter of the country's
            // English name. The country name is the failure message.
            assertTrue(bean.getCountry_us(), bean.getLetters().compareTo(last) >= 0);
            assertEquals(bean.getCountry_us().substring(0, 1).toUpperCase(), bean.getLetters());
            last = bean.getLetters();
            if (firstU < 0 && "U".equals(last)) {
                firstU = i;
            }
        }
        TextView tag = row(list, 0).itemView.findViewById(R.id.tag);
        assertEquals("A", tag.getText().toString());

        View side = picker.findViewById(R.id.sideBar);
        // 27 cells for A–Z and #. (20 + 0.5) / 27 of the height lands in the middle of the 21st
        // cell.
        float y = side.getHeight() * 20.5f / 27; // "U", the 21st of A–Z and #
        side.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        // firstU is reassigned in the loop, so a final copy is made for the lambda.
        int u = firstU;
        waitUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == u);

        TextView search = picker.findViewById(R.id.et_search);
        // "zzz" matches no country, and clearing the search restores the full list.
        search.setText("zzz");
        assertEquals(0, rows.getItemCount());
        search.setText("");
        assertEquals(CodeUtils.getCodeList(CodeUtils.getJson(picker, "code.json")).size(), rows.getItemCount());
        search.setText("Ger");
        assertEquals(1, rows.getItemCount());
        row(list, 0).itemView.performClick();
        pickedFrom(picker);
        assertEquals("+49", code());
        assertEquals("DE", App.getAppComponent().preferenceHelper().getIso());
    }

    @Test
    public void contactsListAndFillTheNumber() throws Exception {
        addContacts();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        startPad();
        PhoneBookActivity book = open(R.id.iv_contact, PhoneBookActivity.class);
        RecyclerView list = book.findViewById(R.id.recyclerView);
        PhoneListAdapter rows = (PhoneListAdapter) list.getAdapter();
        assertEquals(3, rows.getItemCount());
        // Named contacts come first, sorted by name. The contact saved without a name shows its
        // number and comes last under "#".
        String[] order = {"Adam Reed", "Zoe Hart", "+1 212-555-0100"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((PhoneBean) rows.getItem(i)).getName());
        }
        assertEquals("#", ((PhoneBean) rows.getItem(2)).getLetters());

        TextView search = book.findViewById(R.id.et_search);
        // "7946" matches the two London numbers by their digits, spaces included in one of them.
        search.setText("7946");
        assertEquals(2, rows.getItemCount());
        search.setText("Zoe");
        assertEquals(1, rows.getItemCount());
        row(list, 0).itemView.findViewById(R.id.item).performClick();
        pickedFrom(book);
        // "+442079460958" is split: +44 goes to the country code (GB) and the rest goes to the
        // field.
        assertEquals("2079460958", field());
        assertEquals("+44", code());
        assertEquals("GB", App.getAppComponent().preferenceHelper().getIso());
    }

    @Test
    public void contactsDeniedShowsTheErrorAndNoList() throws Exception {
        addContacts();
        startPad();
        PhoneBookActivity book = open(R.id.iv_contact, PhoneBookActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(book).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The permission result is dispatched as denied, as the system would do after the user
        // refuses.
        shadowOf(book).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PERMISSION_DENIED}));
        // The toast arrives asynchronously, so the test waits for it. The list stays empty
        // afterwards.
        waitUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) book.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void callShowsTheStandInsRateThenCallsThroughSip() throws Exception {
        startPad();
        // '+' then 44 sets the country code, and the remaining digits fill the field.
        type(pad, "+442079460958");
        pad.findViewById(R.id.iv_call).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CallRateDialog);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("+44 2079460958", text(rate, R.id.tv_phoneNum));
        assertEquals("Call (3 credits/min)", text(rate, R.id.tv_call));
        assertEquals("Credit balance:100", text(rate, R.id.tv_credits));
        // 100 credits at 3 credits per minute gives 33 minutes, since 100 / 3 is 33.33 and the
        // remainder is dropped.
        assertEquals("Remaining:33 mins", text(rate, R.id.tv_min));
        rate.findViewById(R.id.tv_call).performClick();
        ConversationActivity talk = next(main, ConversationActivity.class);
        assertEquals("91442079460958", talk.getIntent().getStringExtra("callee"));
        assertEquals("United Kingdom", talk.getIntent().getStringExtra("countryName"));
        assertFalse(rate.isShowing());
    }

    @Test
    public void callRefusesEmptyForeignFormatAndShortNumbers() throws Exception {
        startPad();
        pad.findViewById(R.id.iv_call).performClick();
        // An empty field is refused before any dialog appears.
        assertEquals(main.getString(R.string.enter_your_phone_number), ShadowToast.getTextOfLatestToast());
        type(pad, "+999");
        pad.findViewById(R.id.iv_call).performClick();
        assertEquals("The number you entered is in the wrong format.", ShadowToast.getTextOfLatestToast());
        // A lastRate of 0 shows that the refused format never reached the server's rate request.
        assertEquals(0, server.account(App.getAppComponent().preferenceHelper().getSipAccount()).lastRate);

        pad.findViewById(R.id.iv_delete).performLongClick();
        // "+4412345" passes the format check and the rate dialog, so it is refused only after the
        // call is confirmed.
        type(pad, "+4412345");
        pad.findViewById(R.id.iv_call).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CallRateDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        // The expected toast text is compared exactly as the app shows it.
        waitUntil(() -> "he phone number you entered is too short.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The "Calling..." dialog goes with the refusal.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedImLoginIsRetriedOnceForAWaitingCallOnly() throws Exception {
        startPad();
        // From now on the IM server refuses the account, and the link drops.
        WebRtc2SipInterface.setUUidAndPassword(App.getAppComponent().preferenceHelper().getSipAccount(), "");
        // Reconnects with the credentials just set, which the comment above says the server
        // refuses.
        WebRtc2SipInterface.connectIMServers();
        int toasts = ShadowToast.shownToastCount();
        // Ten connect delays give the attempts time to fail. With no call waiting, only one
        // failure toast appears.
        CallTest.idle(10 * WebRtc2SipInterface.CONNECT_DELAY);
        assertEquals("Fail to connect im server. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // A call connects again, and once more when that fails; then the calling dialog closes.
        type(pad, "+442079460958");
        pad.findViewById(R.id.iv_call).performClick();
        CallTest.confirmRate();
        CallTest.idle(10 * WebRtc2SipInterface.CONNECT_DELAY);
        // Two more toasts: one from the reconnect made for the call and one from its single retry.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Contacts as the contacts provider gives them out of Phone.CONTENT_URI: one row per number,
     * the number as it was saved, and a contact saved with no name under its number.
     */
    private void addContacts() {
        // Registering under ContactsContract.AUTHORITY sends the app's contact queries, and the
        // inserts below, to this provider.
        Contacts provider = new Contacts();
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, provider);
        String[][] contacts = {{"Zoe Hart", "+442079460958"}, {"Adam Reed", "020 7946 0000"},
                {"+1 212-555-0100", "+1 212-555-0100"}};
        for (String[] contact : contacts) {
            ContentValues values = new ContentValues();
            values.put(Phone.DISPLAY_NAME, contact[0]);
            values.put(Phone.NUMBER, contact[1]);
            values.put(Phone.TYPE, Phone.TYPE_MOBILE);
            // Goes through the resolver to Contacts.insert, which stores the values as given.
            app.getContentResolver().insert(Phone.CONTENT_URI, values);
        }
    }

    /** The phone rows of the contacts provider, answering the columns asked for. */
    public static class Contacts extends ContentProvider {
        /**
         * Rows in insertion order, with one ContentValues per phone number.
         */
        private final List<ContentValues> phones = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the projection asked for. Uri, selection and order
            // are ignored, so every query returns all rows, and any sorting is done by the app. A
            // null projection would throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues phone : phones) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A column that was never stored reads back as null.
                    row[i] = phone.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            phones.add(values);
            // The id is the 1-based position of the row just added.
            return ContentUris.withAppendedId(uri, phones.size());
        }

        @Override
        public String getType(Uri uri) {
            return Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Object privateField(Object owner, String name) throws Exception {
        // getDeclaredField only searches the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
