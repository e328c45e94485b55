/*
 * Decrypted fetchFeedackReply reply parsed by Gson; on code 0, data lists each feedback with its
 * answer as a ReplyBean.
 */
package com.cyvetia.happycall.model.bean;

import java.util.List;

/**
 * Reply of fetchFeedackReply.
 */
public class ReplyResBean {
    private int code;
    private String msg;
    private List<ReplyBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReplyBean> getData() {
        return data;
    }
}
