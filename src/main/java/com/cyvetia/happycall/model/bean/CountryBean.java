package com.cyvetia.happycall.model.bean;

/**
 * A recommended country; en is its English name.
 */
public class CountryBean {
    private String en;

    public String getEn() {
        return en;
    }
}
