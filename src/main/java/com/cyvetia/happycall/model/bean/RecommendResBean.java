/*
 * Decrypted getInviteRecommend reply parsed by Gson; code 0 means success, and data then holds the
 * RecommendBean.
 */
package com.cyvetia.happycall.model.bean;

/**
 * Reply of getInviteRecommend.
 */
public class RecommendResBean {
    private int code;
    private String msg;
    private RecommendBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RecommendBean getData() {
        return data;
    }
}
