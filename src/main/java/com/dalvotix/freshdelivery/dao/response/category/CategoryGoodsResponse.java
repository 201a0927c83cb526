/*
 * Describes one page of category goods: ordering and paging values plus a list of ResultBean
 * product entries, each of which may hold one nested MainUrlBean record with a url and a fileType.
 * Every member is a plain field behind a getter/setter pair, with no validation and no derived
 * values. Whatever a setter receives, including null lists or negative numbers, therefore comes
 * back unchanged from the getter. The page holds the list, and each entry holds its own
 * MainUrlBean.
 */
package com.dalvotix.freshdelivery.dao.response.category;

import java.util.List;

public class CategoryGoodsResponse {

    /**
     * order and orderBy are free-form Strings; nothing here restricts them to particular values.
     */
    private String order;
    private String orderBy;
    /**
     * These paging fields are primitive ints, so a page built without setters reports pageNo 0,
     * pageSize 0 and totalNum 0 rather than a missing value.
     */
    private int pageNo;
    private int pageSize;
    private int totalNum;
    /**
     * Stays null until setResult is called, so callers that iterate it must handle that case.
     */
    private List<ResultBean> result;

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns the list reference itself, not a copy, so adding or removing entries through it
     * changes this response.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the given list as it is, so later changes the caller makes to that list show through
     * getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One product entry in the page. Its id is a String and its shopCartId a long, whereas
     * MayFavoriteResponse uses long and int for the same names, so moving values between the two
     * needs conversion.
     */
    public static class ResultBean {

        private String channelCode;
        private String deliveryTimeLimit;
        /**
         * Stored as a double with no range check, so values such as 0.95 and 95.0 are both
         * accepted unchanged.
         */
        private double favorableRate;
        private String id;
        /**
         * The accessors for isHidden and isTop are named isIsHidden/setIsHidden and
         * isIsTop/setIsTop, because they are built from field names that already begin with is.
         */
        private boolean isHidden;
        private boolean isTop;
        private MainUrlBean mainUrl;
        private String originPlace;
        private String pickingMode;
        /**
         * price and promotionPrice are whole ints with no unit or relation enforced here; nothing
         * requires promotionPrice to be lower than price.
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
         * Because this is a long, values beyond the int range up to 9223372036854775807 fit.
         * MayFavoriteResponse stores shopCartId as an int, and a cast to int keeps only the low 32
         * bits, so 4294967297L becomes 1.
         */
        private long shopCartId;
        private String shopUrl;
        /**
         * stockQuantity is a double while productNum is an int, so a fractional stock such as 2.5
         * can be represented but a fractional product count cannot.
         */
        private double stockQuantity;
        private String storeCode;
        private String subTitle;
        private String transformType;
        private String unit;
        private String upcCode;
        /**
         * zeroInventory is stored apart from stockQuantity and neither setter updates the other,
         * so a stockQuantity of 0.0 can coexist with zeroInventory false.
         */
        private boolean zeroInventory;

        /**
         * Both lists start as null and, like result, are stored and returned by reference without
         * copying.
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
         * Returns null when no media record was set, so callers must check before reading its url.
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

        /**
         * Returns the full long value; assigning it to an int variable needs an explicit cast.
         */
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
         * Media record attached to one product entry. Its id is an int here, while
         * MayFavoriteResponse.MainUrlBean uses a long, and the two nested classes are separate
         * types that cannot be assigned to each other.
         */
        public static class MainUrlBean {

            private String fileType;
            private int id;
            private String url;

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            /**
             * Defaults to 0 when never set, since the field is a primitive int.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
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
}
