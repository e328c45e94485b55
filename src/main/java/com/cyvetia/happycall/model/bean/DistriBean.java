/*
 * Holds a friendSip string with three int point counts, totalPoints, poolPoints and
 * totalPoolPoints, each set and read without checks.
 */
package com.cyvetia.happycall.model.bean;

public class DistriBean {
    private String friendSip;
    /**
     * Point counts are ints that default to 0, so an unset count reads as 0.
     */
    private int totalPoints;
    private int poolPoints;
    private int totalPoolPoints;

    public int getTotalPoolPoints() {
        return totalPoolPoints;
    }

    public void setTotalPoolPoints(int totalPoolPoints) {
        this.totalPoolPoints = totalPoolPoints;
    }

    public String getFriendSip() {
        return friendSip;
    }

    public void setFriendSip(String friendSip) {
        this.friendSip = friendSip;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getPoolPoints() {
        return poolPoints;
    }

    public void setPoolPoints(int poolPoints) {
        this.poolPoints = poolPoints;
    }

    @Override
    public String toString() {
        // The output covers friendSip, totalPoints and poolPoints; totalPoolPoints does not appear
        // in it.
        return "DistriBean{" +
                "friendSip='" + friendSip + '\'' +
                ", totalPoints=" + totalPoints +
                ", poolPoints=" + poolPoints +
                '}';
    }
}
