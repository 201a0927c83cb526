// Stand-in for the Tencent location SDK's fix (com.tencent.map.geolocation).
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;
    /** no fix could be had */
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    String getCity();

    String getAddress();
}
