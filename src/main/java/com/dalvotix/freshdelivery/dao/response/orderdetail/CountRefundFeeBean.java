/*
 * Groups the amounts of a refund calculation: order-level figures for product fee, coupon fee,
 * point deduction, promotional offers and refund fee, plus a per-product breakdown in voList.
 * Every amount is an int and no arithmetic is done here, so any relation between the totals comes
 * only from the data set into it.
 */
package com.dalvotix.freshdelivery.dao.response.orderdetail;

import java.util.List;

public class CountRefundFeeBean {

    private int couponFee;
    private int pointDeduction;
    private int productFee;
    private int promotionalOffers;
    private int refundFee;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * bean.
     */
    private List<VoListBean> voList;

    public int getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(int couponFee) {
        this.couponFee = couponFee;
    }

    public int getPointDeduction() {
        return pointDeduction;
    }

    public void setPointDeduction(int pointDeduction) {
        this.pointDeduction = pointDeduction;
    }

    public int getProductFee() {
        return productFee;
    }

    public void setProductFee(int productFee) {
        this.productFee = productFee;
    }

    public int getPromotionalOffers() {
        return promotionalOffers;
    }

    public void setPromotionalOffers(int promotionalOffers) {
        this.promotionalOffers = promotionalOffers;
    }

    public int getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public List<VoListBean> getVoList() {
        return voList;
    }

    public void setVoList(List<VoListBean> voList) {
        this.voList = voList;
    }

    /**
     * One product line of the breakdown, identified by productCode, with its own amount,
     * pointDeduction and returnCount; nothing links its pointDeduction to the order-level field of
     * the same name.
     */
    public static class VoListBean {

        private int amount;
        private int pointDeduction;
        private String productCode;
        private int returnCount;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getPointDeduction() {
            return pointDeduction;
        }

        public void setPointDeduction(int pointDeduction) {
            this.pointDeduction = pointDeduction;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getReturnCount() {
            return returnCount;
        }

        public void setReturnCount(int returnCount) {
            this.returnCount = returnCount;
        }
    }
}
