/*
 * Decrypted fetchAd reply parsed by Gson; when code is 0, data carries the placement's InternalAd.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of fetchAd.
 */
public class InternalAdRes {
    private int code;
    private String msg;
    private InternalAd data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InternalAd getData() {
        return data;
    }
}
