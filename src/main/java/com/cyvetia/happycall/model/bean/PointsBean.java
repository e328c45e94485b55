/*
 * Carries the result of a points update: points gained, the new total, today's wheel count, draw
 * points and three exceed flags. All values are set independently and never checked against each
 * other, so the total is not derived from points here.
 */
package com.cyvetia.happycall.model.bean;

public class PointsBean {
    private int points;
    private int totalPoints;
    private int todayWheels;
    private boolean videoExceed;
    private boolean adClickExceed;
    /**
     * The field is named isPickExceed, so its setter takes pickExceed and assigns without this
     * because the two names differ.
     */
    private boolean isPickExceed;
    private int drawPoints;


    public boolean isPickExceed() {
        return isPickExceed;
    }

    public void setPickExceed(boolean pickExceed) {
        isPickExceed = pickExceed;
    }

    /**
     * drawPoints is a separate counter from points and totalPoints and is not added into either by
     * this class.
     */
    public int getDrawPoints() {
        return drawPoints;
    }

    public void setDrawPoints(int drawPoints) {
        this.drawPoints = drawPoints;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTodayWheels() {
        return todayWheels;
    }

    public void setTodayWheels(int todayWheels) {
        this.todayWheels = todayWheels;
    }

    public boolean isVideoExceed() {
        return videoExceed;
    }

    public void setVideoExceed(boolean videoExceed) {
        this.videoExceed = videoExceed;
    }

    public boolean isAdClickExceed() {
        return adClickExceed;
    }

    public void setAdClickExceed(boolean adClickExceed) {
        this.adClickExceed = adClickExceed;
    }

    @Override
    public String toString() {
        // Prints points, totals, wheels and two flags only; isPickExceed and drawPoints are left
        // out, so they do not appear in logs built from this string.
        return "PointsBean{" +
                "points=" + points +
                ", totalPoints=" + totalPoints +
                ", todayWheels=" + todayWheels +
                ", videoExceed=" + videoExceed +
                ", adClickExceed=" + adClickExceed +
                '}';
    }
}
