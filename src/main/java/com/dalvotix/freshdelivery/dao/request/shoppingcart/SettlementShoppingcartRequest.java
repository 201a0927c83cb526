/*
 * Settlement request for a shopping cart: delivery, billing, coupon, bagging and point options for
 * one shop, and line items each with a product code, quantity and sell price. Every field is a
 * plain property with no validation, and the getters return exactly what was stored. It has the
 * fields of PostSubmitOrder except wantDistributionDate and channelSource, yet its ItemsBean is
 * its own type, so the two item lists aren't assignable to each other.
 */
package com.dalvotix.freshdelivery.dao.request.shoppingcart;

import java.util.List;

public class SettlementShoppingcartRequest {

    private int billFeeType;
    private String coupons;
    private boolean isBagging;
    private boolean isPoint;
    private long receiveAddrId;
    private String remarks;
    private String shopCode;
    private String wantDistributionTime;
    private List<ItemsBean> items;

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
     * JavaBean naming turns isIsBagging and setIsBagging into a property called isBagging, the
     * same as the field; isIsPoint works likewise.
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
     * Stores the list reference, so changing that list afterwards changes this request.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested type, so items can be built without an outer instance.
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
