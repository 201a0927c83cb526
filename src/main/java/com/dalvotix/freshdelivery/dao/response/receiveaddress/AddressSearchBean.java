/*
 * One address search hit with name, address, city and a nested lat/lng pair. Both the outer class
 * and LocationBean implement Serializable, which Java's default serialization needs so the
 * location field can be written along with its owner.
 */
package com.dalvotix.freshdelivery.dao.response.receiveaddress;

import java.io.Serializable;

/**
 * 地址搜索结果
 */
public class AddressSearchBean implements Serializable {
    private String name;
    private String address;
    private String city;
    private LocationBean location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public LocationBean getLocation() {
        return location;
    }

    public static class LocationBean implements Serializable {
        /**
         * Coordinates are strings, stored without parsing.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
