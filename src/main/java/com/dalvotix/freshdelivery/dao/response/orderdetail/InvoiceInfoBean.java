/*
 * Describes the invoice attached to one order, identified by orderNo, through plain fields with
 * getters and setters. Several attributes are int codes (invoiceType, invoiceKind, invoiceStatus,
 * riseType, invoiceContext) whose meanings are not defined in this class, and invoiceStatus comes
 * with a text form in invoiceStatusDesc. The time is held as a String, and links come both as a
 * single invoiceLink and as a list of image links.
 */
package com.dalvotix.freshdelivery.dao.response.orderdetail;

import java.util.List;

public class InvoiceInfoBean {
    private String orderNo;
    private String invoiceBody;
    private int invoiceType;
    private int invoiceKind;
    private String invoiceNo;
    /**
     * Numeric status whose label is kept in invoiceStatusDesc; the class does not keep the two in
     * step, so setting one leaves the other unchanged.
     */
    private int invoiceStatus;
    private String invoiceStatusDesc;
    private int riseType;
    private String invoiceRise;
    private String invoiceTaxNo;
    private int invoiceContext;
    /**
     * Kept as raw text; no parsing or format check happens here.
     */
    private String invoiceTime;
    private String invoiceLink;
    /**
     * Null until set; the getter returns the stored list object itself, so edits through it change
     * this bean.
     */
    private List<String> invoiceImageLink;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInvoiceBody() {
        return invoiceBody;
    }

    public void setInvoiceBody(String invoiceBody) {
        this.invoiceBody = invoiceBody;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceKind() {
        return invoiceKind;
    }

    public void setInvoiceKind(int invoiceKind) {
        this.invoiceKind = invoiceKind;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceStatusDesc() {
        return invoiceStatusDesc;
    }

    public void setInvoiceStatusDesc(String invoiceStatusDesc) {
        this.invoiceStatusDesc = invoiceStatusDesc;
    }

    public int getRiseType() {
        return riseType;
    }

    public void setRiseType(int riseType) {
        this.riseType = riseType;
    }

    public String getInvoiceRise() {
        return invoiceRise;
    }

    public void setInvoiceRise(String invoiceRise) {
        this.invoiceRise = invoiceRise;
    }

    public String getInvoiceTaxNo() {
        return invoiceTaxNo;
    }

    public void setInvoiceTaxNo(String invoiceTaxNo) {
        this.invoiceTaxNo = invoiceTaxNo;
    }

    public int getInvoiceContext() {
        return invoiceContext;
    }

    public void setInvoiceContext(int invoiceContext) {
        this.invoiceContext = invoiceContext;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getInvoiceLink() {
        return invoiceLink;
    }

    public void setInvoiceLink(String invoiceLink) {
        this.invoiceLink = invoiceLink;
    }

    public List<String> getInvoiceImageLink() {
        return invoiceImageLink;
    }

    public void setInvoiceImageLink(List<String> invoiceImageLink) {
        this.invoiceImageLink = invoiceImageLink;
    }
}
