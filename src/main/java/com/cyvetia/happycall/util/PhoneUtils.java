/*
 * getPhone asks the contacts provider's phone table for only the display name and number and
 * copies each row into a new PhoneBean. A fresh list is built on every call and nothing is cached.
 */
package com.cyvetia.happycall.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.cyvetia.happycall.model.bean.PhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts, one bean per phone number. Needs READ_CONTACTS.
 */
public class PhoneUtils {

    private Context mContext;

    public PhoneUtils(Context context) {
        mContext = context;
    }

    public List<PhoneBean> getPhone() {
        List<PhoneBean> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // With no selection and no sort order, every phone row comes back in the provider's
        // default order.
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        // A null cursor yields an empty list, never null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhoneBean bean = new PhoneBean();
                // Indexes 0 and 1 follow the projection order: name first, then number.
                bean.setName(cursor.getString(0));
                bean.setTelPhone(cursor.getString(1));
                list.add(bean);
            }
            cursor.close();
        }
        return list;
    }
}
