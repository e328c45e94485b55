/*
 * Decrypted fetchNotice reply parsed by Gson; code 0 means success, and data then carries the
 * NoticeDataBean.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of fetchNotice.
 */
public class NoticeResBean {
    private int code;
    private String msg;
    private NoticeDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public NoticeDataBean getData() {
        return data;
    }
}
