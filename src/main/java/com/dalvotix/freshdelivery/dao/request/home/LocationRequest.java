/*
 * Setter-only coordinate pair held as strings, so no numeric range is checked.
 */
package com.dalvotix.freshdelivery.dao.request.home;

public class LocationRequest {
    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
