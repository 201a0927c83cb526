/*
 * Holds the coupons a store offers as a read-only response. The outer result list holds one
 * ResultBean per coupon template, with its code, type, amount, spending threshold, descriptions of
 * which orders, products, stores and sales channel it covers, and two flags. No method assigns any
 * field, so a value that was never filled reads as null, zero or false.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

import java.util.List;

/**
 * 门店可领优惠券
 */
public class ShopCouponResponse {
    /**
     * Null, not an empty list, when nothing was filled in, so check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String couponTemplateCode;
        private String couponTemplateType;
        private int money;
        private int moneyThreshold;
        private String orderType;
        private String productDesc;
        private String storeDesc;
        private String saleChannel;
        private String remark;
        /**
         * isReceive and soldOut are separate flags, and both default to false when not filled.
         */
        private boolean isReceive;
        private boolean soldOut;

        public String getCouponTemplateCode() {
            return couponTemplateCode;
        }

        public String getCouponTemplateType() {
            return couponTemplateType;
        }

        public int getMoney() {
            return money;
        }

        public int getMoneyThreshold() {
            return moneyThreshold;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getStoreDesc() {
            return storeDesc;
        }

        public String getSaleChannel() {
            return saleChannel;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * The getter keeps the doubled Is prefix, so callers use isIsReceive() and not
         * isReceive().
         */
        public boolean isIsReceive() {
            return isReceive;
        }

        public boolean isSoldOut() {
            return soldOut;
        }
    }
}
