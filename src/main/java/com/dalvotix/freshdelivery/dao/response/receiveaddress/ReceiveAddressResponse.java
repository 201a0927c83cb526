/*
 * A saved delivery address: id, recipient name, mobile and sex, area, base address, house number,
 * address name, coordinates, label and a default marker, all read-only and Serializable.
 */
package com.dalvotix.freshdelivery.dao.response.receiveaddress;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ReceiveAddressResponse implements Serializable {
    /**
     * Primitive long, so an absent id reads as 0.
     */
    private long id;
    private String receiveName;
    private String receiveMobile;
    private String sex;
    private String area;
    private String baseAddress;
    private String houseNum;
    private String addressName;
    /**
     * Coordinates stay strings, unparsed, as in the other address types here.
     */
    private String latitude;
    private String longitude;
    private String label;
    /**
     * A string rather than a boolean, so callers compare its text to decide whether this is the
     * default address; the accepted values are not defined here.
     */
    private String isDefault;

    public long getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getSex() {
        return sex;
    }

    public String getArea() {
        return area;
    }

    public String getBaseAddress() {
        return baseAddress;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLabel() {
        return label;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
