/*
 * Setter-only record of an app code, a current version string and a platform type.
 */
package com.dalvotix.freshdelivery.dao.request.home;

public class UpdateRequest {
    private String appCode;
    private String currentVersion;
    /**
     * A plain int with no constants defined here; it is 0 until setPlatformType is called.
     */
    private int platformType;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }
}
