/*
 * Mutable holder for an item's image url, name, spec, two prices and a list of remark strings.
 */
package com.dalvotix.freshdelivery.dao.normal;

import java.util.List;

/**
 * 商品备注弹窗的数据
 */
public class RemarkDialogData {
    private String url;
    private String name;
    /**
     * Both prices are int, with no unit or scaling applied in this class.
     */
    private int promotionPrice;
    private int price;
    private String spec;
    /**
     * The list is stored and returned by reference; null is kept as is and not replaced with an
     * empty list.
     */
    private List<String> remarks;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<String> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<String> remarks) {
        this.remarks = remarks;
    }
}
