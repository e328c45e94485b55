package com.cyvetia.happycall.model.bean;

/**
 * Reply of getAdParams: the settings of every ad placement.
 */
public class AdsResBean {
    private int code;
    private String msg;
    private AdsBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AdsBean getData() {
        return data;
    }
}
