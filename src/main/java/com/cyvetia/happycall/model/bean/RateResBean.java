/*
 * Decrypted getCallRate reply parsed by Gson; on code 0, data is the RateBean with credits per
 * minute.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of getCallRate.
 */
public class RateResBean {
    private int code;
    private String msg;
    private RateBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RateBean getData() {
        return data;
    }
}
