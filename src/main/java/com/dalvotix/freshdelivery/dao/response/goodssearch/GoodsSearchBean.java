/*
 * Holds one product entry from a goods search result as a mutable bean with no logic of its own:
 * each getter returns its field and each setter replaces it, so fields can be read and written in
 * any order. Text fields, the nested image record and the two lists stay null until set, while
 * numbers default to zero and flags to false. Prices are kept as int, the rate and stock as
 * double, and the image reference lives in the nested MainUrlBean.
 */
package com.dalvotix.freshdelivery.dao.response.goodssearch;

import java.util.List;

/**
 * 类描述：商品搜索实体
 */

public class GoodsSearchBean {

    private String channelCode;
    private String deliveryTimeLimit;
    /**
     * Double rather than int, so a fractional rate keeps its decimal part; reads 0.0 when never
     * set.
     */
    private double favorableRate;
    private String id;
    private boolean isHidden;
    private boolean isTop;
    private MainUrlBean mainUrl;
    private String originPlace;
    private String pickingMode;
    /**
     * Held as a whole int with no unit conversion anywhere in this class; promotionPrice is stored
     * the same way.
     */
    private int price;
    private String productBrief;
    private String productCode;
    private String productName;
    private String productNoteName;
    private int productNum;
    private String productSpecific;
    /**
     * Kept apart from price; nothing here compares the two or picks one for display, and an unset
     * value reads as 0 just like a real zero.
     */
    private int promotionPrice;
    private String shelfLife;
    private String shopUrl;
    private double stockQuantity;
    private String storeCode;
    private String subTitle;
    private String transformType;
    private String unit;
    private String upcCode;
    /**
     * Flag kept separately from stockQuantity; no code here derives one from the other, so the two
     * can disagree if set inconsistently.
     */
    private boolean zeroInventory;
    /**
     * The getters for both lists return the very list object stored, so changes a caller makes to
     * it show up in this bean and in anyone else holding it.
     */
    private List<String> deliveryNameList;
    private List<String> noteContentList;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getDeliveryTimeLimit() {
        return deliveryTimeLimit;
    }

    public void setDeliveryTimeLimit(String deliveryTimeLimit) {
        this.deliveryTimeLimit = deliveryTimeLimit;
    }

    public double getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(double favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns false until setIsHidden(true) is called, since boolean fields start out false.
     */
    public boolean isIsHidden() {
        return isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    /**
     * Like isIsHidden, this reads false unless set, so an absent value and an explicit false look
     * the same.
     */
    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Returns null when no image record was set, so reading getUrl() on the result needs a null
     * check first.
     */
    public MainUrlBean getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(MainUrlBean mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getOriginPlace() {
        return originPlace;
    }

    public void setOriginPlace(String originPlace) {
        this.originPlace = originPlace;
    }

    public String getPickingMode() {
        return pickingMode;
    }

    public void setPickingMode(String pickingMode) {
        this.pickingMode = pickingMode;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductBrief() {
        return productBrief;
    }

    public void setProductBrief(String productBrief) {
        this.productBrief = productBrief;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNoteName() {
        return productNoteName;
    }

    public void setProductNoteName(String productNoteName) {
        this.productNoteName = productNoteName;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getProductSpecific() {
        return productSpecific;
    }

    public void setProductSpecific(String productSpecific) {
        this.productSpecific = productSpecific;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public double getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTransformType() {
        return transformType;
    }

    public void setTransformType(String transformType) {
        this.transformType = transformType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUpcCode() {
        return upcCode;
    }

    public void setUpcCode(String upcCode) {
        this.upcCode = upcCode;
    }

    public boolean isZeroInventory() {
        return zeroInventory;
    }

    public void setZeroInventory(boolean zeroInventory) {
        this.zeroInventory = zeroInventory;
    }

    public List<String> getDeliveryNameList() {
        return deliveryNameList;
    }

    public void setDeliveryNameList(List<String> deliveryNameList) {
        this.deliveryNameList = deliveryNameList;
    }

    public List<String> getNoteContentList() {
        return noteContentList;
    }

    public void setNoteContentList(List<String> noteContentList) {
        this.noteContentList = noteContentList;
    }

    /**
     * Image reference for mainUrl: a file type, a long id (unlike the outer bean's String id) and
     * the URL string, each null or 0 until set.
     */
    public static class MainUrlBean {

        private String fileType;
        private long id;
        private String url;

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
