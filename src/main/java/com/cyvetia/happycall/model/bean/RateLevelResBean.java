package com.cyvetia.happycall.model.bean;

import java.util.List;

/**
 * Reply of getDistriRate: one RateBean per distribution level.
 */
public class RateLevelResBean {
    private int code;
    private String msg;
    private List<RateBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RateBean> getData() {
        return data;
    }
}
