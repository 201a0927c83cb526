/*
 * Getter-only record of a version, its description and a download url. Nothing in the class
 * assigns the fields, so they stay null unless filled from outside.
 */
package com.dalvotix.freshdelivery.dao.normal;

/**
 * RN jsbundle 更新信息
 */
public class RnUpdateInfo {
    private String version;
    private String versionDesc;
    private String androidDownloadUrl;

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }
}
