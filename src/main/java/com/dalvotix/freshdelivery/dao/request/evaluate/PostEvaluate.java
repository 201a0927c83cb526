/*
 * Holds an evaluation for one order: an overall text and score, plus a list of per-product
 * evaluations, each nested bean carrying its own text, score and product details. Every field is a
 * plain property read and written through its getter and setter with no checks, so nulls and any
 * int score pass through unchanged. toString on the outer object calls List.toString on the
 * product list, which calls each nested bean's toString, giving one nested dump.
 */
package com.dalvotix.freshdelivery.dao.request.evaluate;

import java.util.List;

public class PostEvaluate {

    private String evaluateContext;
    private int evaluateScore;
    private String orderNo;
    private List<ProductEvaluatesBean> productEvaluates;

    /**
     * Unset fields print as null or 0; e.g. with only orderNo "N1" and score 5 set, the result is
     * PostEvaluate{evaluateContext='null', evaluateScore=5, orderNo='N1', productEvaluates=null}.
     */
    @Override
    public String toString() {
        return "PostEvaluate{" +
                "evaluateContext='" + evaluateContext + '\'' +
                ", evaluateScore=" + evaluateScore +
                ", orderNo='" + orderNo + '\'' +
                ", productEvaluates=" + productEvaluates +
                '}';
    }

    public String getEvaluateContext() {
        return evaluateContext;
    }

    public void setEvaluateContext(String evaluateContext) {
        this.evaluateContext = evaluateContext;
    }

    public int getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(int evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<ProductEvaluatesBean> getProductEvaluates() {
        return productEvaluates;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this object and in
     * its toString.
     */
    public void setProductEvaluates(List<ProductEvaluatesBean> productEvaluates) {
        this.productEvaluates = productEvaluates;
    }

    /**
     * Static nested class, so instances need no outer PostEvaluate and can be built on their own,
     * then added to the list.
     */
    public static class ProductEvaluatesBean {

        private String evaluateContext;
        /**
         * Stays 0 when never set, since it is a primitive int.
         */
        private int evaluateScore;
        private String prodcutName;
        private String productCode;
        private String productUrl;

        @Override
        public String toString() {
            return "ProductEvaluatesBean{" +
                    "evaluateContext='" + evaluateContext + '\'' +
                    ", evaluateScore=" + evaluateScore +
                    ", prodcutName='" + prodcutName + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", productUrl='" + productUrl + '\'' +
                    '}';
        }

        public String getEvaluateContext() {
            return evaluateContext;
        }

        public void setEvaluateContext(String evaluateContext) {
            this.evaluateContext = evaluateContext;
        }

        public int getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(int evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public String getProdcutName() {
            return prodcutName;
        }

        public void setProdcutName(String prodcutName) {
            this.prodcutName = prodcutName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }
    }
}
