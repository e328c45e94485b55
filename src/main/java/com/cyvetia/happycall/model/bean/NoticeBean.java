/*
 * Holds one notice's text, filled by Gson and read through getContent.
 */
package com.cyvetia.happycall.model.bean;

/**
 * One notice.
 */
public class NoticeBean {
    private String content;

    public String getContent() {
        return content;
    }
}
