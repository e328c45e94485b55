package com.cyvetia.happycall.model.bean;

/**
 * Reply of every call that moves credits.
 */
public class PointsResBean {
    private int code;
    private String msg;
    private PointsBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PointsBean getData() {
        return data;
    }
}
