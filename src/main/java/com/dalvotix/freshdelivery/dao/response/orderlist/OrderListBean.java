/*
 * One entry in an order list: order number, status code and description, order time, bill fee
 * type, item count, total fee, a deadline, an evaluated marker and a short item list with code,
 * name, image URL and quantity. All fields are read-only; absent numbers read as 0.
 */
package com.dalvotix.freshdelivery.dao.response.orderlist;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListBean {
    private String orderNo;
    private int orderStatus;
    private String orderStatusDesc;
    private String orderTime;
    private int billFeeType;
    /**
     * Stored separately and not summed from the items' quantities.
     */
    private int totalCount;
    private int totalFee;
    /**
     * Raw long; nothing here compares it with the current time.
     */
    private long deadline;
    /**
     * An int rather than a boolean, so callers test its value themselves.
     */
    private int hasEvaluated;
    private List<ItemsBean> items;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getBillFeeType() {
        return billFeeType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public long getDeadline() {
        return deadline;
    }

    public int getHasEvaluated() {
        return hasEvaluated;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String productCode;
        private String productName;
        private String productUrl;
        private int quantity;

        public String getProductCode() {
            return productCode;
        }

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
