package com.cyvetia.happycall.model.bean;

/**
 * The house ad of a placement, kept in the preferences as JSON.
 */
public class InternalAd {
    private String adPlaceId;
    private String imageUrl;
    private String linkUrl;
}
