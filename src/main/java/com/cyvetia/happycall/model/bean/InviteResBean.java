package com.cyvetia.happycall.model.bean;

import java.util.List;

/**
 * Reply of getMyInvite and getInviteRank (the rank list ends with the caller's own row).
 */
public class InviteResBean {
    private int code;
    private String msg;
    private List<RankBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RankBean> getData() {
        return data;
    }
}
