/*
 * Mutable configuration for one ad placement: name and ID, a set of int settings such as status,
 * style, show time, limit, cache count and cache mode, plus a background color string. It also
 * holds three separate source lists, one each of AdSourceBean, AdSourceFbBean and
 * AdSourceInternalBean, and AdsBean slots point at instances of it. All fields pass through plain
 * getters and setters with no validation, and toString prints every field.
 */
package com.cyvetia.happycall.model.bean;

import java.util.List;

public class CommonAdsBean {
    private String adPlace;
    /**
     * Int settings start at 0 when unset, so a 0 cannot be told apart from a value that was never
     * supplied.
     */
    private int isBack;
    private int cacheCount;
    private int priorMode;
    private String backGroundColor;
    private int adStatus;
    private int adStyle;
    private int showTime;
    private int cacheMode;
    private int limit;
    private String adPlaceID;
    private int showCloseSize;
    /**
     * The three lists are null until set, not empty, so code that loops over them has to check for
     * null first.
     */
    private List<AdSourceBean> adSource;
    private List<AdSourceFbBean> adSourceFb;
    private List<AdSourceInternalBean> adSourceInternal;


    public String getAdPlace() {
        return adPlace;
    }

    public void setAdPlace(String adPlace) {
        this.adPlace = adPlace;
    }

    public List<AdSourceBean> getAdSource() {
        return adSource;
    }

    /**
     * Keeps the caller's list itself: later adds or removes on that list are visible here, and
     * getAdSource returns the same list.
     */
    public void setAdSource(List<AdSourceBean> adSource) {
        this.adSource = adSource;
    }

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public int getPriorMode() {
        return priorMode;
    }

    public void setPriorMode(int priorMode) {
        this.priorMode = priorMode;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getAdPlaceID() {
        return adPlaceID;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }

    public int getShowCloseSize() {
        return showCloseSize;
    }

    public void setShowCloseSize(int showCloseSize) {
        this.showCloseSize = showCloseSize;
    }

    public List<AdSourceFbBean> getAdSourceFb() {
        return adSourceFb;
    }

    /**
     * Same reference handling as setAdSource: the list is stored, not copied.
     */
    public void setAdSourceFb(List<AdSourceFbBean> adSourceFb) {
        this.adSourceFb = adSourceFb;
    }

    public List<AdSourceInternalBean> getAdSourceInternal() {
        return adSourceInternal;
    }

    public void setAdSourceInternal(List<AdSourceInternalBean> adSourceInternal) {
        this.adSourceInternal = adSourceInternal;
    }

    @Override
    public String toString() {
        // Starts with isBack rather than adPlace, which appears near the end. Each source list
        // prints through its elements' toString, so the output nests every source bean.
        return "CommonAdsBean{" +
                "isBack=" + isBack +
                ", cacheCount=" + cacheCount +
                ", priorMode=" + priorMode +
                ", backGroundColor='" + backGroundColor + '\'' +
                ", adStatus=" + adStatus +
                ", adStyle=" + adStyle +
                ", showTime=" + showTime +
                ", cacheMode=" + cacheMode +
                ", limit=" + limit +
                ", adPlaceID='" + adPlaceID + '\'' +
                ", showCloseSize=" + showCloseSize +
                ", adSource=" + adSource +
                ", adPlace='" + adPlace + '\'' +
                ", adSourceFb=" + adSourceFb +
                ", adSourceInternal=" + adSourceInternal +
                '}';
    }
}
