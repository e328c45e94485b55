/*
 * Decrypted getMarquee reply parsed by Gson; on code 0, data holds the MarqueeDataBean of friends'
 * wins.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of getMarquee.
 */
public class MarqueeResBean {
    private int code;
    private String msg;
    private MarqueeDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MarqueeDataBean getData() {
        return data;
    }
}
