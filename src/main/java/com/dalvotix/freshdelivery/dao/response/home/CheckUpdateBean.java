/*
 * Version-update info: latest version string, an int upgrade type, download URL and release notes,
 * all read-only.
 */
package com.dalvotix.freshdelivery.dao.response.home;

/**
 * 版本更新信息
 */
public class CheckUpdateBean {
    private String latestVersion;
    /**
     * The meaning of each int value is not defined here; an unset value reads as 0.
     */
    private int upgradeType;
    private String downloadUrl;
    private String releaseNote;

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
