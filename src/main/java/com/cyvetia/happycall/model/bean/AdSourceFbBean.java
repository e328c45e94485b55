/*
 * Mutable holder for one ad source entry with the same settings as AdSourceBean plus a display
 * count, kept in adNumber. Values go in and out through unchecked getter and setter pairs, and
 * toString prints all eight fields.
 */
package com.cyvetia.happycall.model.bean;

public class AdSourceFbBean {
    private String adFormatType;        // 格式
    private String adNumber;            // 显示个数
    private String adScreen;            // 显示屏幕
    private int adStatus;               // 广告开关
    private String adPlaceID;           // 广告源广告位ID
    private String adSize;              // 广告位尺寸
    private String adSourceName;        // 广告源名称
    private int adWeight;               // 权重

    public String getAdFormatType() {
        return adFormatType;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    /**
     * The display count is held as a String and this class does no parsing, so a value such as "3"
     * comes back exactly as set, and an unset count is null rather than 0.
     */
    public String getAdNumber() {
        return adNumber;
    }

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

    /**
     * Int fields default to 0 until set, and this setter and setAdWeight store any int unchanged.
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
        // Prints adNumber second, right after adFormatType, rather than in declaration order;
        // quoted String fields show 'null' when unset.
        return "AdSourceFbBean{" +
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
