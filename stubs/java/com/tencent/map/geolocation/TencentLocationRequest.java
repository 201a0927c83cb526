// Stand-in for the Tencent location SDK's request (com.tencent.map.geolocation). The stand-in always gives the
// names (city, address) as far as the platform's Geocoder has them, whatever the level.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }
}
