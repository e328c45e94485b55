/*
 * Decrypted getDistriData reply parsed by Gson: code 0 means success, and data then holds the
 * DistriDataBean.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of getDistriData.
 */
public class DistriResBean {
    private int code;
    private String msg;
    private DistriDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DistriDataBean getData() {
        return data;
    }
}
