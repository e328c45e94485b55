/*
 * Decrypted checkNewVersion reply parsed by Gson; code 0 means success, and data then holds the
 * VersionBean.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of checkNewVersion.
 */
public class VersionResBean {
    private int code;
    private String msg;
    private VersionBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public VersionBean getData() {
        return data;
    }
}
