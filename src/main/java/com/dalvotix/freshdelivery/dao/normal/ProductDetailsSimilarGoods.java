/*
 * Holds the fields of one product record as plain values, each with a getter and a setter, plus a
 * nested MainUrlBean holding one entry made of a file type, an id and a url. The class has no
 * logic beyond storing and returning values: no validation, no copying and no serialization code,
 * so whatever fills the object decides its contents. Every field except isAdd starts at the Java
 * default of null, zero or false until its setter runs. isAdd starts at true.
 */
package com.dalvotix.freshdelivery.dao.normal;

import java.util.List;

/**
 * @ Explain : 相似商品
 */
public class ProductDetailsSimilarGoods {
    /**
     * productSpecific 规格
     * shopUrl 图片地址
     * productCode 商品编码
     * upcCode
     * price 原价
     * promotionPrice 售价
     * subTitle
     * isHidden
     * pickingMode
     * originPlace 原产地
     * storeCode
     * channelCode
     * id
     * shopCartId 购物车ID
     * stockQuantity 商品库存量
     * productNum 销量
     * productNoteName
     * productBrief 商品简介
     * shelfLife 商品的保质期
     * noteContentList []
     * favorableRate 好评率
     * productName 商品名称
     * isTop
     * transformType 商品转型类型
     * zeroInventory
     * unit 购买单位
     * deliveryTimeLimit 配送限制
     * deliveryNameList []
     */

    private boolean isAdd = true;
    private String deliveryTimeLimit;
    private String productSpecific;
    private String shopUrl;

    
    private String productCode;
    private String upcCode;
    /**
     * Both prices are ints, while stockQuantity and favorableRate below are doubles, so only those
     * two can hold fractional values.
     */
    private int price;
    private int promotionPrice;

    
    /**
     * Like isTop and zeroInventory, this is a primitive boolean: it reads as false until set and
     * cannot express a missing value.
     */
    private boolean isHidden;
    private String pickingMode;
    private String originPlace;

    
    private String channelCode;
    private String id;
    /**
     * A primitive long, so an unset cart id reads as 0 rather than null.
     */
    private long shopCartId;
    /**
     * A double, so stock can be fractional, unlike the int productNum next to it.
     */
    private double stockQuantity;
    private int productNum;

    
    private String shelfLife;
    private double favorableRate;
    private String productName;
    private boolean isTop;
    private String transformType;
    private boolean zeroInventory;
    private String unit;


    private String subTitle;
    private String productBrief;
    private String productNoteName;
    private String storeCode;

    /**
     * Both lists stay null until their setters run, so code that iterates them must check for null
     * first.
     */
    private List<String> deliveryNameList;
    private List<String> noteContentList;
    
    /**
     * Null until setMainUrl runs. Unlike the plain shopUrl string, it carries a file type and an
     * id alongside its url.
     */
    private MainUrlBean mainUrl;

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
     * The name is the field name with the is prefix added again, so bean-style tools reading these
     * accessors see a property called isHidden. Renaming either accessor changes that property
     * name.
     */
    public boolean isIsHidden() {
        return isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    /**
     * Same doubled prefix as isIsHidden, exposing a property named isTop.
     */
    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Returns the stored reference, so changing the returned MainUrlBean changes this product's
     * entry too.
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

    public long getShopCartId() {
        return shopCartId;
    }

    public void setShopCartId(long shopCartId) {
        this.shopCartId = shopCartId;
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

    public void setStockQuantity(double stockQuantity) {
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

    /**
     * Returns the stored list rather than a copy, so any edit made through it is seen by this
     * object.
     */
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
     * Because of the field initializer, a new instance returns true here until setAdd(false) is
     * called. Under JavaBeans naming this pair maps to a property called add.
     */
    public boolean isAdd() {
        return isAdd;
    }
    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * A plain value holder with no link back to its parent. Its id is a long, while the outer
     * class keeps its id as a String.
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
