/*
 * Plain holder for four strings that describe one ad slot: placement, source name, format type and
 * unit ID. MyAdListener keeps one of these and passes it to its onAdClicked hook when a click
 * arrives.
 */
package com.cyvetia.happycall.bean;

public class AdBean {
    /**
     * None of the setters check their input, so each field stays null until it is set.
     */
    private String adPlace;  //Advertising location
    private String adSourceName; //Advertising source name
    private String adFormatType;  //Advertising format type
    private String adPlaceID; // Advertising unit ID

    public String getAdPlace() {
        return adPlace;
    }

    public void setAdPlace(String adPlace) {
        this.adPlace = adPlace;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdFormatType() {
        return adFormatType;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public String getAdPlaceID() {
        return adPlaceID;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }
}
