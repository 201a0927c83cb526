/*
 * Coupon-center listing: a list of ResultBean coupon templates, each with an int type, template
 * code and type string, amount, threshold, product description, a received flag and a list of
 * product images. Type, money, threshold and the received flag have setters, so a caller can
 * change an entry in place, for example marking it received, without rebuilding the list; the
 * other fields are read-only.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

import java.util.List;

/**
 * 领券中心
 */
public class CouponCenterResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Two type fields exist, this int and the couponTemplateType string; neither is
         * interpreted here.
         */
        private int type;
        private String couponTemplateCode;
        private String couponTemplateType;
        private int money;
        /**
         * Sits beside money; nothing here compares an order amount against it.
         */
        private int moneyThreshold;
        private String productDesc;
        /**
         * The field itself is named isReceive, so its accessors become isIsReceive and
         * setIsReceive.
         */
        private boolean isReceive;
        private List<CouponProductListBean> couponProductList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCouponTemplateCode() {
            return couponTemplateCode;
        }

        public String getCouponTemplateType() {
            return couponTemplateType;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getMoneyThreshold() {
            return moneyThreshold;
        }

        public void setMoneyThreshold(int moneyThreshold) {
            this.moneyThreshold = moneyThreshold;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public boolean isIsReceive() {
            return isReceive;
        }

        public void setIsReceive(boolean isReceive) {
            this.isReceive = isReceive;
        }

        public List<CouponProductListBean> getCouponProductList() {
            return couponProductList;
        }

        /**
         * One product image in a coupon entry, with its own settable int type.
         */
        public static class CouponProductListBean {
            private int type;
            private String imgUrl;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
