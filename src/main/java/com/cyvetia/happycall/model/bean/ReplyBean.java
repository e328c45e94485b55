package com.cyvetia.happycall.model.bean;

/**
 * One feedback and the answer to it.
 */
public class ReplyBean {
    private String content;
    private String reply;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
