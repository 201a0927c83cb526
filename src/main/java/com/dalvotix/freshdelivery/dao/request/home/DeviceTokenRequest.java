/*
 * Carries an app type and a device token as two string properties with no validation; each stays
 * null until its setter is called.
 */
package com.dalvotix.freshdelivery.dao.request.home;

public class DeviceTokenRequest {

    private String appType;
    private String deviceToken;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
