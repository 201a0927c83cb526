/*
 * A nearby address with name, address text and location, reusing AddressSearchBean.LocationBean
 * for its coordinates.
 */
package com.dalvotix.freshdelivery.dao.response.receiveaddress;

import java.io.Serializable;

/**
 * 附近地址
 */
public class NearByAddressBean implements Serializable {
    private String name;
    private String address;
    /**
     * LocationBean is Serializable, so this field does not stop the outer object from being
     * serialized.
     */
    private AddressSearchBean.LocationBean location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public AddressSearchBean.LocationBean getLocation() {
        return location;
    }
}
