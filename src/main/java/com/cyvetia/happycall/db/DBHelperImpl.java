/*
 * Realm-backed DBHelper that opens one Realm in its constructor, with schema version 0 and
 * MyMigration, and uses it in every method. Realm instances are confined to the thread that opened
 * them, so calls must come from that same thread. Each write sits inside a
 * beginTransaction/commitTransaction pair. The update methods look the record up first and commit
 * an empty transaction when nothing matches.
 */
package com.cyvetia.happycall.db;

import com.cyvetia.happycall.util.Util;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class DBHelperImpl implements DBHelper {
    private Realm mRealm;

    @Inject
    public DBHelperImpl() {
        // Each DBHelperImpl opens its own Realm instance here.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder().schemaVersion(0).migration(new MyMigration()).build());
    }

    @Override
    public void insertPhoneRecord(PhoneRecordBean phoneRecordBean) {
        mRealm.beginTransaction();
        // id is the primary key, so a record whose id already exists is overwritten rather than
        // added twice.
        mRealm.copyToRealmOrUpdate(phoneRecordBean);
        mRealm.commitTransaction();
    }

    @Override
    public void updateConversationTime(String roomId, long conversationTime) {
        // Looks the record up by the primary key field id, using the roomId argument as the value
        // to match.
        PhoneRecordBean phoneRecordBean = mRealm.where(PhoneRecordBean.class)
                .equalTo("id", roomId)
                .findFirst();
        mRealm.beginTransaction();
        if (phoneRecordBean != null) {
            phoneRecordBean.setConversationTime(conversationTime);
        }
        mRealm.commitTransaction();
    }

    @Override
    public List<PhoneRecordBean> getAllPhoneRecord(String uuid) {
        RealmResults<PhoneRecordBean> results = mRealm.where(PhoneRecordBean.class).equalTo("uuid", uuid).findAll();
        List<PhoneRecordBean> list = mRealm.copyToRealm(results);
        // Reverses the order the query gave back, so the caller gets the matches last-to-first.
        Collections.reverse(list);
        return list;
    }

    @Override
    public PhoneRecordBean getFirstPhoneRecord(String uuid,String phone) {
        // Returns the first match as a live Realm object, or null when no record has both this
        // uuid and this phone.
        return mRealm.where(PhoneRecordBean.class).equalTo("uuid", uuid).equalTo("phone", phone).findFirst();
    }

    @Override
    public List<PhoneRecordBean> getPhoneRecordByPhone(String uuid,String phone) {
        RealmResults<PhoneRecordBean> resultsList = mRealm.where(PhoneRecordBean.class).equalTo("uuid", uuid).equalTo("phone", phone).findAll();
        List<PhoneRecordBean> list = mRealm.copyToRealm(resultsList);
        // Reversal runs only when Util.listIsEmpty says the list has entries.
        if (!Util.listIsEmpty(list)) {
            Collections.reverse(list);
        }
        return list;
    }

    @Override
    public void deletePhoneRecordByPhone(String uuid,String phone) {
        RealmResults<PhoneRecordBean> result = mRealm.where(PhoneRecordBean.class).equalTo("uuid", uuid).equalTo("phone", phone).findAll();
        mRealm.beginTransaction();
        if (result != null) {
            // deleteAllFromRealm must run inside the open transaction. An empty result deletes
            // nothing.
            result.deleteAllFromRealm();
        }
        mRealm.commitTransaction();
    }

    @Override
    public void updateFeeStatus(String uuid,String roomId, int fee) {
        // Unlike updateConversationTime, this lookup matches on both the uuid and roomId fields.
        // updateWithholding does the same.
        PhoneRecordBean phoneRecordBean = mRealm.where(PhoneRecordBean.class)
                .equalTo("uuid", uuid)
                .equalTo("roomId", roomId)
                .findFirst();
        mRealm.beginTransaction();
        if (phoneRecordBean != null) {
            phoneRecordBean.setFeeStatus(fee);
        }
        mRealm.commitTransaction();
    }

    @Override
    public void updateWithholding(String uuid,String roomId, int with) {
        PhoneRecordBean phoneRecordBean = mRealm.where(PhoneRecordBean.class)
                .equalTo("uuid", uuid)
                .equalTo("roomId", roomId).findFirst();
        mRealm.beginTransaction();
        if (phoneRecordBean != null) {
            phoneRecordBean.setWithholding(with);
        }
        mRealm.commitTransaction();
    }
}
