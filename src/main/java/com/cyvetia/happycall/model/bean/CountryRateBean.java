package com.cyvetia.happycall.model.bean;

import java.util.List;

/**
 * Reply of getTopRates and getRatesByIso: one row per country, [iso, rate, rate2, name].
 */
public class CountryRateBean {
    private int code;
    private String msg;
    private List<List<String>> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<String>> getData() {
        return data;
    }
}
