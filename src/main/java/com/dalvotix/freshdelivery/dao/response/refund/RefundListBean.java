/*
 * One after-sale list entry: after-sale number, status code and description, apply time, item
 * count, refund fee and a list of items with name, image URL and quantity. All fields are
 * read-only, and absent ints read as 0.
 */
package com.dalvotix.freshdelivery.dao.response.refund;

import java.util.List;

/**
 * 售后列表
 */
public class RefundListBean {
    private String afterSellNo;
    private int afterSellStatus;
    private String afterSellStatusDesc;
    private String applyTime;
    /**
     * Stored as given rather than summed from the items' quantities.
     */
    private int totalCount;
    private int refundFee;
    private List<ItemsBean> items;

    public String getAfterSellNo() {
        return afterSellNo;
    }

    public int getAfterSellStatus() {
        return afterSellStatus;
    }

    public String getAfterSellStatusDesc() {
        return afterSellStatusDesc;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getRefundFee() {
        return refundFee;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Unlike the order-list items, these carry no product code.
     */
    public static class ItemsBean {
        private String productName;
        private String productUrl;
        private int quantity;

        public String getProductName() {
            return productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
