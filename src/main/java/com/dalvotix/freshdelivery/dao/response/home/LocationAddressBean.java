/*
 * City and place name of a located address, both read-only strings.
 */
package com.dalvotix.freshdelivery.dao.response.home;

/**
 * 定位地址
 */
public class LocationAddressBean {
    private String city;
    private String name;

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }
}
