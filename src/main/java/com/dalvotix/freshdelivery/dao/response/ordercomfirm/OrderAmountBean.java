/*
 * Amount breakdown for the order confirmation page: product fee, freight and its remission,
 * promotional offers, coupon fee, bagging fee, points and point deduction, and a total, all as
 * ints, plus bagging and point toggles, a coupon string, usable coupons, the checked items and
 * preset remarks. Every field is read-only and no method combines the parts, so totalFee is taken
 * as given rather than recomputed from the other amounts. Absent ints read as 0 and absent flags
 * as false.
 */
package com.dalvotix.freshdelivery.dao.response.ordercomfirm;

import java.util.List;

/**
 * 订单确认页金额信息
 */
public class OrderAmountBean {
    private String shopCode;
    /**
     * deliveryType and billFeeType are bare ints whose codes are not defined in this class; both
     * read 0 when absent.
     */
    private int deliveryType;
    private int billFeeType;
    private int productFee;
    private int freight;
    private int freightRemission;
    private int promotionalOffers;
    private int couponFee;
    private int baggingFee;
    private int point;
    private int pointDeduction;
    /**
     * Stored as supplied; no method here checks it against the sum of the other amount fields.
     */
    private int totalFee;
    private boolean isBagging;
    private boolean isPoint;
    /**
     * Coupon data is held twice, as this string and as the structured couponList below; nothing
     * here keeps the two in step.
     */
    private String coupons;
    private List<CouponListBean> couponList;
    private List<ItemsCheckBean> itemsCheck;
    private List<RemarkListBean> remarkList;

    public String getShopCode() {
        return shopCode;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getBillFeeType() {
        return billFeeType;
    }

    public int getProductFee() {
        return productFee;
    }

    public int getFreight() {
        return freight;
    }

    public int getFreightRemission() {
        return freightRemission;
    }

    public int getPromotionalOffers() {
        return promotionalOffers;
    }

    public int getCouponFee() {
        return couponFee;
    }

    public int getBaggingFee() {
        return baggingFee;
    }

    public int getPoint() {
        return point;
    }

    public int getPointDeduction() {
        return pointDeduction;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public boolean isIsBagging() {
        return isBagging;
    }

    public boolean isIsPoint() {
        return isPoint;
    }

    public String getCoupons() {
        return coupons;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public List<ItemsCheckBean> getItemsCheck() {
        return itemsCheck;
    }

    public List<RemarkListBean> getRemarkList() {
        return remarkList;
    }

    /**
     * One usable coupon with its code, type, amount, threshold, order type, product and store
     * descriptions and a validity window.
     */
    public static class CouponListBean {
        private String couponCode;
        private int couponType;
        private int money;
        /**
         * Sits beside money; nothing here compares an order amount against this threshold.
         */
        private int moneyThreshold;
        private String orderType;
        private String productDesc;
        private String storeDesc;
        /**
         * Start and end times are raw longs; no conversion or check that the current time falls
         * between them happens here.
         */
        private long startTime;
        private long endTime;

        public String getCouponCode() {
            return couponCode;
        }

        public int getCouponType() {
            return couponType;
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

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    /**
     * One checked item line with code, name, image URL, spec, quantity and sell price.
     */
    public static class ItemsCheckBean {
        private String productCode;
        private String productName;
        private String productUrl;
        private String spec;
        private int quantity;
        /**
         * Per-item price as given; no quantity-times-price total is computed here.
         */
        private int sellPrice;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getSpec() {
            return spec;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getSellPrice() {
            return sellPrice;
        }
    }

    /**
     * Wraps the text of one preset remark.
     */
    public static class RemarkListBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
