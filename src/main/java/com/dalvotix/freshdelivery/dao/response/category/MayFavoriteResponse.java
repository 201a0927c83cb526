/*
 * Describes a single product record with the same field names as CategoryGoodsResponse.ResultBean,
 * but it stands alone rather than sitting inside a paged list. It declares its own nested
 * MainUrlBean. Each field sits behind a getter/setter pair with no validation or derived values,
 * so setters store input unchanged and getters return it as stored.
 */
package com.dalvotix.freshdelivery.dao.response.category;

import java.util.List;

public class MayFavoriteResponse {

    private String channelCode;
    private String deliveryTimeLimit;
    private double favorableRate;
    /**
     * id is a long here but a String in CategoryGoodsResponse.ResultBean, so copying between them
     * requires parsing or formatting. For example, Long.parseLong on "1024" yields 1024, while a
     * non-numeric String throws NumberFormatException.
     */
    private long id;
    /**
     * The accessors follow the field names literally, giving isIsHidden/setIsHidden and
     * isIsTop/setIsTop.
     */
    private boolean isHidden;
    private boolean isTop;
    private MainUrlBean mainUrl;
    private String originPlace;
    private String pickingMode;
    /**
     * price and promotionPrice are plain ints with no unit or ordering enforced; either may be
     * larger than the other.
     */
    private int price;
    private String productBrief;
    private String productCode;
    private String productName;
    private String productNoteName;
    private int productNum;
    private String productSpecific;
    private int promotionPrice;
    private String shelfLife;
    /**
     * An int, so it holds at most 2147483647. CategoryGoodsResponse.ResultBean keeps shopCartId as
     * a long, and narrowing 4294967297L to int yields 1.
     */
    private int shopCartId;
    private String shopUrl;
    /**
     * A double while productNum is an int, so a stock of 2.5 is representable but a product count
     * of 2.5 is not.
     */
    private double stockQuantity;
    private String storeCode;
    private String subTitle;
    private String transformType;
    private String unit;
    private String upcCode;
    /**
     * Independent of stockQuantity; setting either one never updates the other, so both must be
     * set together to stay consistent.
     */
    private boolean zeroInventory;

    /**
     * Both lists default to null and are kept by reference, so a caller's later edits to a list
     * passed to a setter show through the getter.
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isIsHidden() {
        return isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Null until setMainUrl is called, so callers must check before reading url or fileType.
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

    public int getShopCartId() {
        return shopCartId;
    }

    public void setShopCartId(int shopCartId) {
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
     * Nested media record whose id is a long. An int id from CategoryGoodsResponse's MainUrlBean
     * widens into it implicitly, but copying the other way needs an explicit cast.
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
