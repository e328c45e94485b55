/*
 * Storage contract for call records. It lets callers insert or replace a PhoneRecordBean, read
 * records by uuid or by uuid and phone, delete by uuid and phone, and change the conversation
 * time, fee status or withholding of one record.
 */
package com.cyvetia.happycall.db;

import java.util.List;

public interface DBHelper {
    void insertPhoneRecord(PhoneRecordBean phoneRecordBean);

    void updateConversationTime(String roomId,long conversationTime);

    List<PhoneRecordBean> getAllPhoneRecord(String uuid);

    PhoneRecordBean getFirstPhoneRecord(String uuid,String phone);

    List<PhoneRecordBean> getPhoneRecordByPhone(String uuid,String phone);

    void deletePhoneRecordByPhone(String uuid,String phone);

    void updateFeeStatus(String uuid,String roomId,int fee);

    void updateWithholding(String uuid,String roomId,int with);
}
