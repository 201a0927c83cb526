/*
 * Bundles four string request parameters: channel, parent, store type and store codes. The class
 * only stores and returns them, so any parameter that is never set stays null, and the sender
 * decides how a null is handled.
 */
package com.dalvotix.freshdelivery.dao.request.category;

public class FirstCategoryRequest {
    private String channelCode;
    private String parentCode;
    private String storeTypeCode;
    private String storeCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getStoreTypeCode() {
        return storeTypeCode;
    }

    public void setStoreTypeCode(String storeTypeCode) {
        this.storeTypeCode = storeTypeCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
