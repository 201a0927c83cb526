/*
 * Setter-only after-sales request: an order number, a cause, a refund fee and a list of lines, one
 * per product.
 */
package com.dalvotix.freshdelivery.dao.request.order;

import java.util.List;

/**
 * 申请售后
 */
public class PostRefundOrder {
    private String orderNo;
    private String applyCause;
    /**
     * An int with no unit or range check; it is 0 unless set.
     */
    private int refundFee;
    /**
     * Held by reference and null unless set.
     */
    private List<VoListBean> voList;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setApplyCause(String applyCause) {
        this.applyCause = applyCause;
    }

    public void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public void setVoList(List<VoListBean> voList) {
        this.voList = voList;
    }

    /**
     * One line of the list: a product code and the count of units being returned.
     */
    public static class VoListBean {
        private String productCode;
        private int returnCount;

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setReturnCount(int returnCount) {
            this.returnCount = returnCount;
        }
    }
}
