/*
 * Mutable holder for one ad source entry whose fields match AdSourceFbBean: format, display count,
 * screen, enabled flag, placement ID, size, source name and weight. It is a type of its own, so
 * CommonAdsBean keeps these entries in a separate list, and each field moves through an unchecked
 * getter and setter.
 */
package com.cyvetia.happycall.model.bean;

public class AdSourceInternalBean {

    private String adFormatType;            // 广告格式
    private String adNumber;                // 显示个数
    private String adScreen;                // 显示屏幕
    private int adStatus;                   // 是否启用
    private String adPlaceID;               // 广告源的广告位ID
    private String adSize;                  // 广告尺寸，字符串类型
    private String adSourceName;            // 广告源名称
    private int adWeight;                   // 权重

    public String getAdFormatType() {
        return adFormatType;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public String getAdNumber() {
        return adNumber;
    }

    /**
     * Stored as a String with no parsing, like adSize; a count given as "2" is returned as the
     * same text.
     */
    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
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

    /**
     * No range check: the weight is kept exactly as passed, including 0 or negative values, and
     * stays 0 if never set.
     */
    public void setAdWeight(int adWeight) {
        this.adWeight = adWeight;
    }

    @Override
    public String toString() {
        // The output starts with the class name, which tells its log lines apart from the other
        // two source beans that print the same kind of fields.
        return "AdSourceInternalBean{" +
                "adFormatType='" + adFormatType + '\'' +
                ", adNumber='" + adNumber + '\'' +
                ", adScreen='" + adScreen + '\'' +
                ", adStatus=" + adStatus +
                ", adPlaceID='" + adPlaceID + '\'' +
                ", adSize='" + adSize + '\'' +
                ", adSourceName='" + adSourceName + '\'' +
                ", adWeight=" + adWeight +
                '}';
    }
}
