package com.cyvetia.happycall.model.bean;

/**
 * One line of the wheel's marquee: a friend's win.
 */
public class MarqueeBean {
    private String friendSip;
    private int points;

    public String getFriendSip() {
        return friendSip;
    }

    public int getPoints() {
        return points;
    }
}
