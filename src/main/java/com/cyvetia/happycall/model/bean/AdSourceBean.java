/*
 * Mutable holder for one ad source's settings: format, placement ID, screen, size, source name, an
 * enabled flag and a weight. Each field is read and written through a plain getter and setter pair
 * with no checks, and toString renders all seven for logging.
 */
package com.cyvetia.happycall.model.bean;

public class AdSourceBean {
    private String adFormatType;        // 广告格式
    private String adPlaceID;           // 广告源的广告位
    private String adScreen;            // 显示屏幕
    private String adSize;              // 广告尺寸
    private String adSourceName;        // 广告源名称
    private int adStatus;               // 是否启用
    private int adWeight;               // 权重

    public String getAdFormatType() {
        return adFormatType;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public String getAdScreen() {
        return adScreen;
    }

    public void setAdScreen(String adScreen) {
        this.adScreen = adScreen;
    }

    public int getAdStatus() {
        return adStatus;
    }

    /**
     * Stores the value as given; neither this nor setAdWeight limits the range, so 0, negative or
     * very large ints all pass through unchanged.
     */
    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public String getAdPlaceID() {
        return adPlaceID;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }

    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public int getAdWeight() {
        return adWeight;
    }

    public void setAdWeight(int adWeight) {
        this.adWeight = adWeight;
    }

    @Override
    public String toString() {
        // Lists fields in a different order from their declaration; String fields are wrapped in
        // quotes, so an unset field and the text null both print as 'null'.
        return "AdSourceBean{" +
                "adFormatType='" + adFormatType + '\'' +
                ", adScreen='" + adScreen + '\'' +
                ", adStatus=" + adStatus +
                ", adPlaceID='" + adPlaceID + '\'' +
                ", adSize='" + adSize + '\'' +
                ", adSourceName='" + adSourceName + '\'' +
                ", adWeight=" + adWeight +
                '}';
    }

}
