/*
 * Pre-order number plus a selected flag, without the coupon string of PostSelectedCoupons;
 * selected is false until set.
 */
package com.dalvotix.freshdelivery.dao.request.ordercomfirm;

public class PostUsing {
    private String preOrderNo; // 预下单号
    private boolean selected; // 是否选中指定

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
