/*
 * Store summary with code, name, logo URL, store type and distance, all read-only.
 */
package com.dalvotix.freshdelivery.dao.response.home;

/**
 * 门店信息
 */
public class StoreInfoBean {
    private String code;
    private String name;
    private String logoUrl;
    private String storeType;
    /**
     * Stored as a double with no unit conversion here; an absent value reads as 0.0.
     */
    private double distance;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getStoreType() {
        return storeType;
    }

    public double getDistance() {
        return distance;
    }
}
