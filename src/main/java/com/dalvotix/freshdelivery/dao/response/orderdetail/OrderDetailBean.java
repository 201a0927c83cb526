/*
 * Order detail record that also serves after-sale detail: order and after-sale identifiers, status
 * codes with display text, recipient and store contact data, a desired delivery window, the full
 * fee breakdown, refund and evaluation markers and a per-item list. Every field is read-only, and
 * absent ints, longs and booleans read as 0 or false, so a missing afterSellStatus cannot be told
 * apart from a status whose code is 0.
 */
package com.dalvotix.freshdelivery.dao.response.orderdetail;

import java.util.List;

/**
 * 订单详情（也用于售后详情）
 */
public class OrderDetailBean {
    private String orderNo;
    private long userId;
    /**
     * Nothing here maps the int status to its description; both are stored as given and can
     * disagree.
     */
    private int orderStatus;
    private String orderStatusDesc;
    /**
     * After-sale number, status and description sit beside the order fields and read null or 0
     * when absent.
     */
    private String afterSellNo;
    private int afterSellStatus;
    private String afterSellStatusDesc;
    private String applyTime;
    private String orderTime;
    private int billFeeType;
    private String receiveName;
    private String receiveMobile;
    private String receiveAddr;
    private String shopCode;
    private String shopName;
    private String shopUrl;
    private String telephone;
    private String courierMobile;
    private String selfExtraCode;
    /**
     * The desired window is two separate strings; nothing checks that the start precedes the end.
     */
    private String wantStartTime;
    private String wantEndTime;
    private String remarks;
    private int productFee;
    private int freight;
    private int freightRemission;
    private int baggingFee;
    private int promotionalOffers;
    private int pointDeduction;
    private int couponFee;
    /**
     * totalFee and refundFee are stored as given; no method recomputes them from the fee parts
     * above.
     */
    private int totalFee;
    private int refundFee;
    private int totalCount;
    /**
     * Raw long with no unit stated or conversion done here.
     */
    private long timestamp;
    /**
     * An int rather than a boolean, so callers compare its value themselves.
     */
    private int hasEvaluated;
    /**
     * Its getter is getReturnFlag rather than the isX form used for booleans elsewhere in these
     * classes.
     */
    private boolean returnFlag;
    /**
     * May be null when absent; nothing substitutes an empty list.
     */
    private List<ItemsBean> items;

    public String getOrderNo() {
        return orderNo;
    }

    public long getUserId() {
        return userId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getAfterSellNo() {
        return afterSellNo;
    }

    public int getAfterSellStatus() {
        return afterSellStatus;
    }

    public String getAfterSellStatusDesc() {
        return afterSellStatusDesc;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getBillFeeType() {
        return billFeeType;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCourierMobile() {
        return courierMobile;
    }

    public String getSelfExtraCode() {
        return selfExtraCode;
    }

    public String getWantStartTime() {
        return wantStartTime;
    }

    public String getWantEndTime() {
        return wantEndTime;
    }

    public String getRemarks() {
        return remarks;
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

    public int getBaggingFee() {
        return baggingFee;
    }

    public int getPromotionalOffers() {
        return promotionalOffers;
    }

    public int getPointDeduction() {
        return pointDeduction;
    }

    public int getCouponFee() {
        return couponFee;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public int getRefundFee() {
        return refundFee;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getHasEvaluated() {
        return hasEvaluated;
    }

    public boolean getReturnFlag() {
        return returnFlag;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One ordered product line with identifiers, quantity, several prices, return figures and a
     * retire flag.
     */
    public static class ItemsBean {
        private String productCode;
        private String productName;
        private String productUrl;
        private String spec;
        private String unit;
        private int quantity;
        /**
         * amount, sellPrice, sharePrice and returnPrice are separate ints; none is derived from
         * quantity here.
         */
        private int amount;
        private int sellPrice;
        private int sharePrice;
        private int returnPrice;
        /**
         * returnCount and retireQuantity are stored independently; nothing here keeps either
         * within quantity.
         */
        private int returnCount;
        private int retireQuantity;
        private boolean retire;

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

        public String getUnit() {
            return unit;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getAmount() {
            return amount;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public int getSharePrice() {
            return sharePrice;
        }

        public int getReturnPrice() {
            return returnPrice;
        }

        public int getReturnCount() {
            return returnCount;
        }

        public int getRetireQuantity() {
            return retireQuantity;
        }

        public boolean isRetire() {
            return retire;
        }
    }
}
