/*
 * Holds five Integer counts, each with a getter and a setter that store and return the value
 * exactly as given, with no validation or defaults.
 */
package com.dalvotix.freshdelivery.dao.response.usercenter;

/**
 * 积分相关规则
 */
public class IntegralRuleBean {

    /**
     * All fields are boxed and start null, so a count that was never set returns null rather than
     * 0, and unboxing it throws NullPointerException.
     */
    private Integer birthdayCount;
    private Integer commentCount;
    private Integer costCount;
    private Integer registerCount;
    private Integer ruleCount;

    public Integer getBirthdayCount() {
        return birthdayCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Integer getCostCount() {
        return costCount;
    }

    public Integer getRegisterCount() {
        return registerCount;
    }

    public Integer getRuleCount() {
        return ruleCount;
    }

    public void setBirthdayCount(Integer birthdayCount) {
        this.birthdayCount = birthdayCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCostCount(Integer costCount) {
        this.costCount = costCount;
    }

    public void setRegisterCount(Integer registerCount) {
        this.registerCount = registerCount;
    }

    public void setRuleCount(Integer ruleCount) {
        this.ruleCount = ruleCount;
    }
}
