/*
 * Describes one entry of a ranking list: invite count, points, total points, the sip string, an
 * invite time and a row number, each held as given through plain accessors.
 */
package com.cyvetia.happycall.model.bean;

public class RankBean {
    private int inviteCount;
    private int totalPoints;
    private String sip;
    private int points;
    private String inviteTime;
    /**
     * rownum is stored exactly as provided; this class neither computes nor checks it, so gaps or
     * repeats in ordering come from whoever filled it.
     */
    private int rownum;

    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    @Override
    public String toString() {
        // rownum is not part of this string, so two entries differing only by position print the
        // same.
        return "RankBean{" +
                "inviteCount=" + inviteCount +
                ", totalPoints=" + totalPoints +
                ", sip='" + sip + '\'' +
                ", points=" + points +
                ", inviteTime='" + inviteTime + '\'' +
                '}';
    }
}
