/*
 * A list of products a coupon applies to, each ResultBean holding code, name, image URL and an int
 * price, all read-only.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

import java.util.List;

/**
 * 优惠券可用商品
 */
public class CouponScopeResponse {
    /**
     * Null when absent, not an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String productCode;
        private String productName;
        private String imgUrl;
        private int price;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPrice() {
            return price;
        }
    }
}
