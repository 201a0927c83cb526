/*
 * Pairs a located address with a list of stores in one response object, exposing both through
 * plain getters and setters with no checks.
 */
package com.dalvotix.freshdelivery.dao.response.home;

import java.util.List;

/**
 * <p> 功能描述:店铺以及定位信息
 */
public class LocationAndStoreInfoBean {
    /**
     * Stays null until set; the getter hands back the same list reference, not a copy.
     */
    private List<StoreInfoBean> resStoreInfoVOList;
    private LocationAddressBean resLocationAddressVO;

    public LocationAddressBean getResLocationAddressVO() {
        return resLocationAddressVO;
    }

    public void setResLocationAddressVO(LocationAddressBean resLocationAddressVO) {
        this.resLocationAddressVO = resLocationAddressVO;
    }

    public List<StoreInfoBean> getResStoreInfoVOList() {
        return resStoreInfoVOList;
    }

    public void setResStoreInfoVOList(List<StoreInfoBean> resStoreInfoVOList) {
        this.resStoreInfoVOList = resStoreInfoVOList;
    }
}
