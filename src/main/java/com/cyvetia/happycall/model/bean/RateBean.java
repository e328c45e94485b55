package com.cyvetia.happycall.model.bean;

/**
 * A rate: credits per minute for a call, or the share of a distribution level reached at count users.
 */
public class RateBean {
    private float rate;
    private int count;

    public float getRate() {
        return rate;
    }

    public int getCount() {
        return count;
    }
}
