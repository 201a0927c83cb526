/*
 * Lists the user's saved products as a response object. result holds one ResultBean per product,
 * with its code, name, spec text, image, price, discount price, stock and a quantity. productNum
 * is the only field with a setter, so it is the only field that can change after filling.
 */
package com.dalvotix.freshdelivery.dao.response.usercenter;

import java.util.List;

/**
 * 收藏的商品
 */
public class CollectionProductResponse {
    /**
     * Null when no result was filled, so check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String productCode;
        private String productName;
        private String productSpecific;
        private String imgUrl;
        private int price;
        private int discountPrice;
        private int stockQuantity;
        /**
         * setProductNum overwrites this value in place, so any list or adapter holding this bean
         * sees the new count without rebuilding.
         */
        private int productNum;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductSpecific() {
            return productSpecific;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPrice() {
            return price;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public int getStockQuantity() {
            return stockQuantity;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }
    }
}
