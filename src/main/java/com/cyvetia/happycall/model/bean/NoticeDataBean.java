/*
 * Wraps a list of NoticeBean entries with a last-time string, each read and written through plain
 * accessors; toString prints the list through each entry's own toString.
 */
package com.cyvetia.happycall.model.bean;

import java.util.List;

public class NoticeDataBean {
    private String lastTime;
    private List<NoticeBean> noticeList;

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public List<NoticeBean> getNoticeList() {
        return noticeList;
    }

    /**
     * Stores the caller's list reference unchanged, so a null list stays null here.
     */
    public void setNoticeList(List<NoticeBean> noticeList) {
        this.noticeList = noticeList;
    }

    @Override
    public String toString() {
        return "NoticeDataBean{" +
                "lastTime='" + lastTime + '\'' +
                ", noticeList=" + noticeList +
                '}';
    }
}
