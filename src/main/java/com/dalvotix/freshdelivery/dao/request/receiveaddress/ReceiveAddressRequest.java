/*
 * Setter-only address record: recipient name, mobile and sex, area, base address, house number,
 * address name, coordinates, a label and a default flag. The strings stay null and id stays 0
 * until set.
 */
package com.dalvotix.freshdelivery.dao.request.receiveaddress;

public class ReceiveAddressRequest {
    private long id;
    private String receiveName;
    private String receiveMobile;
    private String sex;
    private String area;
    private String baseAddress;
    private String houseNum;
    private String addressName;
    /**
     * Coordinates are strings, so no numeric parsing or range check happens here.
     */
    private String latitude;
    private String longitude;
    private String label;
    /**
     * The default flag is a String rather than a boolean, so no true/false check is applied in
     * this class.
     */
    private String isDefault;

    public void setId(long id) {
        this.id = id;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBaseAddress(String baseAddress) {
        this.baseAddress = baseAddress;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
