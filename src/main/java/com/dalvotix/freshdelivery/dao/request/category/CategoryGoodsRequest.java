/*
 * Setter-only query for a category's goods at a store, with inventory type, sort field and
 * direction, and paging. The strings stay null and page and size stay 0 until set.
 */
package com.dalvotix.freshdelivery.dao.request.category;

public class CategoryGoodsRequest {
    private String categoryCode;
    private String storeCode;
    private String inventoryType;
    private String orderBy;
    private String orderType;
    /**
     * Paging uses page and size here, not BaseRequest's pageNumber and pageSize, and the class
     * does not extend it.
     */
    private int page;
    private int size;

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
