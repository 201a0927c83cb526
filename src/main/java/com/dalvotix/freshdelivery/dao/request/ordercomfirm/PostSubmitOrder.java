/*
 * Order submission data: delivery, billing, coupon, bagging and point options for one shop, plus a
 * list of line items, each with a product code, quantity and sell price. All fields are plain
 * properties without checks; unset numbers stay 0, booleans false and strings null.
 * SettlementShoppingcartRequest has the same fields except wantDistributionDate and channelSource,
 * but its ItemsBean is a separate type, so items can't be passed between the two without copying
 * field by field.
 */
package com.dalvotix.freshdelivery.dao.request.ordercomfirm;

import java.util.List;

public class PostSubmitOrder {

    private int billFeeType;
    private String coupons;
    private boolean isBagging;
    private boolean isPoint;
    private long receiveAddrId;
    private String remarks;
    private String shopCode;
    private String wantDistributionDate;
    private String wantDistributionTime;
    private List<ItemsBean> items;
    private int channelSource;

    public int getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(int channelSource) {
        this.channelSource = channelSource;
    }

    public int getBillFeeType() {
        return billFeeType;
    }

    public void setBillFeeType(int billFeeType) {
        this.billFeeType = billFeeType;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    /**
     * Under JavaBean naming, isIsBagging and setIsBagging expose a property named isBagging,
     * matching the field name; isIsPoint works the same way.
     */
    public boolean isIsBagging() {
        return isBagging;
    }

    public void setIsBagging(boolean isBagging) {
        this.isBagging = isBagging;
    }

    public boolean isIsPoint() {
        return isPoint;
    }

    public void setIsPoint(boolean isPoint) {
        this.isPoint = isPoint;
    }

    public long getReceiveAddrId() {
        return receiveAddrId;
    }

    public void setReceiveAddrId(long receiveAddrId) {
        this.receiveAddrId = receiveAddrId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getWantDistributionDate() {
        return wantDistributionDate;
    }

    public void setWantDistributionDate(String wantDistributionDate) {
        this.wantDistributionDate = wantDistributionDate;
    }

    public String getWantDistributionTime() {
        return wantDistributionTime;
    }

    public void setWantDistributionTime(String wantDistributionTime) {
        this.wantDistributionTime = wantDistributionTime;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, not a copy, so items added to that list later are part of
     * the order.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so line items can be built without a PostSubmitOrder instance and then handed
     * over through setItems.
     */
    public static class ItemsBean {

        private String productCode;
        private int quantity;
        private int sellPrice;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }
    }
}
