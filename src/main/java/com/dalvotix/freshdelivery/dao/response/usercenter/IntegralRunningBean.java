/*
 * Holds ten string fields of a single record, exposed only through getters. With no setters or
 * constructor, they stay null unless something writes them by reflection. pointValue and
 * processDatetime are strings too, so any arithmetic or date handling needs the caller to parse
 * them first.
 */
package com.dalvotix.freshdelivery.dao.response.usercenter;

public class IntegralRunningBean {

    private String actionName;
    private String cardNumber;
    private String memberNumber;
    private String orderNumber;
    private String pointId;
    private String pointRowId;
    private String pointValue;
    private String processDatetime;
    private String storeId;
    private String transactionId;

    public String getActionName() {
        return actionName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointRowId() {
        return pointRowId;
    }

    public String getPointValue() {
        return pointValue;
    }

    public String getProcessDatetime() {
        return processDatetime;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
