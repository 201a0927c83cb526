/*
 * Holds one operating city's name, read-only.
 */
package com.dalvotix.freshdelivery.dao.response.receiveaddress;

/**
 * 运营城市
 */
public class CityBean {
    private String name;

    public String getName() {
        return name;
    }
}
