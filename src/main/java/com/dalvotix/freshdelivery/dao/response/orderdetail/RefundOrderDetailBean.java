/*
 * Holds the detail of one after-sale refund request: its number, application time and cause, the
 * refund fee, a status code with its text, and an ordered list of progress steps. No logic runs
 * here; values are only stored and returned.
 */
package com.dalvotix.freshdelivery.dao.response.orderdetail;

import java.util.List;

public class RefundOrderDetailBean {

    private String afterSellNo;
    private String applyTime;
    private int afterSellStatus;
    private String afterSellStatusDesc;
    private int refundFee;
    private String applyCause;
    /**
     * Each step is a code and name pair; the list keeps whatever order it was set with, and the
     * getter returns that same list.
     */
    private List<SliderStepsBean> sliderSteps;

    public String getAfterSellNo() {
        return afterSellNo;
    }

    public void setAfterSellNo(String afterSellNo) {
        this.afterSellNo = afterSellNo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getAfterSellStatus() {
        return afterSellStatus;
    }

    public void setAfterSellStatus(int afterSellStatus) {
        this.afterSellStatus = afterSellStatus;
    }

    public String getAfterSellStatusDesc() {
        return afterSellStatusDesc;
    }

    public void setAfterSellStatusDesc(String afterSellStatusDesc) {
        this.afterSellStatusDesc = afterSellStatusDesc;
    }

    public int getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(int refundFee) {
        this.refundFee = refundFee;
    }

    public String getApplyCause() {
        return applyCause;
    }

    public void setApplyCause(String applyCause) {
        this.applyCause = applyCause;
    }

    public List<SliderStepsBean> getSliderSteps() {
        return sliderSteps;
    }

    public void setSliderSteps(List<SliderStepsBean> sliderSteps) {
        this.sliderSteps = sliderSteps;
    }

    /**
     * A single progress step: code is an int and name its label, left at 0 and null until set.
     */
    public static class SliderStepsBean {

        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
