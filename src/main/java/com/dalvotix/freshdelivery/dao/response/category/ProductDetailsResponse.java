/*
 * Product detail payload: a collection flag, one nested ResChannelStoreProductVOBean with code,
 * name, specification, price, promotion price, a productNum count and note lines, and a list of
 * slider images that each wrap one URL. Only the collection flag can be changed after the object
 * is filled; everything else is read-only.
 */
package com.dalvotix.freshdelivery.dao.response.category;

import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailsResponse {
    /**
     * The only mutable field; setCollection lets a caller change the flag in place without
     * rebuilding the object.
     */
    private boolean collection;
    private ResChannelStoreProductVOBean resChannelStoreProductVO;
    private List<ProductSliderImagesResponseVOListBean> productSliderImagesResponseVOList;

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public ResChannelStoreProductVOBean getResChannelStoreProductVO() {
        return resChannelStoreProductVO;
    }

    /**
     * May be null when absent; nothing here substitutes an empty list.
     */
    public List<ProductSliderImagesResponseVOListBean> getProductSliderImagesResponseVOList() {
        return productSliderImagesResponseVOList;
    }

    public static class ResChannelStoreProductVOBean {
        private String productCode;
        private String productName;
        private String productSpecific;
        /**
         * Prices are ints with no unit or conversion here; an absent value reads as 0, which
         * cannot be told apart from a real zero price.
         */
        private int price;
        private int promotionPrice;
        private int productNum;
        /**
         * Notes list may be null when absent; its order is kept as stored.
         */
        private List<String> noteContentList;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductSpecific() {
            return productSpecific;
        }

        public int getPrice() {
            return price;
        }

        public int getPromotionPrice() {
            return promotionPrice;
        }

        public int getProductNum() {
            return productNum;
        }

        public List<String> getNoteContentList() {
            return noteContentList;
        }
    }

    /**
     * Wraps a single URL per slider image.
     */
    public static class ProductSliderImagesResponseVOListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
