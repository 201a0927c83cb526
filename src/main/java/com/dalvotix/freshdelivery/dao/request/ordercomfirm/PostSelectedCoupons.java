/*
 * Request for coupon selection on a pre-order: coupon numbers, the pre-order number and a selected
 * flag, all plain properties.
 */
package com.dalvotix.freshdelivery.dao.request.ordercomfirm;

public class PostSelectedCoupons {
    /**
     * Held as one string rather than a list, so several coupons must be packed into it by the
     * caller.
     */
    private String couponNos; // 优惠券号集合
    private String preOrderNo; // 预下单号
    private boolean selected; // 是否选中指定

    public String getCouponNos() {
        return couponNos;
    }

    public void setCouponNos(String couponNos) {
        this.couponNos = couponNos;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
