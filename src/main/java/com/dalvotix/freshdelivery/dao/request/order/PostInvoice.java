/*
 * Setter-only invoice application tied to an order number.
 */
package com.dalvotix.freshdelivery.dao.request.order;

/**
 * 申请发票
 */
public class PostInvoice {
    private String orderNo;
    /**
     * riseType and invoiceContext are plain ints with no constants or checks here, and both
     * default to 0.
     */
    private int riseType;
    private String invoiceRise;
    private String invoiceTaxNo;
    private int invoiceContext;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRiseType(int riseType) {
        this.riseType = riseType;
    }

    public void setInvoiceRise(String invoiceRise) {
        this.invoiceRise = invoiceRise;
    }

    public void setInvoiceTaxNo(String invoiceTaxNo) {
        this.invoiceTaxNo = invoiceTaxNo;
    }

    public void setInvoiceContext(int invoiceContext) {
        this.invoiceContext = invoiceContext;
    }
}
