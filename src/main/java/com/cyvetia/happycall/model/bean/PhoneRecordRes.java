package com.cyvetia.happycall.model.bean;

import com.cyvetia.happycall.db.PhoneRecordBean;

/**
 * Reply of getPhoneRecord: the server's copy of one call record.
 */
public class PhoneRecordRes {
    private int code;
    private String msg;
    private PhoneRecordBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PhoneRecordBean getData() {
        return data;
    }
}
