/*
 * Holds one list entry: two int type codes, a position index that starts at 0, and an untyped
 * goods payload. The one-argument constructor sets only itemShowType, which leaves goodsType and
 * currentIndex at 0 and goods null.
 */
package com.dalvotix.freshdelivery.dao.response.shoppingcart;

/**
 * 购物车商品列表
 */
public class ShoppingCartGoodsBean {

    public ShoppingCartGoodsBean() {
    }

    public ShoppingCartGoodsBean(int itemShowType) {
        this.itemShowType = itemShowType;
    }

    int goodsType;
    int itemShowType;
    int currentIndex = 0;
    /**
     * Declared as Object, so readers must cast to whatever type the writer stored; a wrong cast
     * fails with ClassCastException at runtime.
     */
    Object goods;

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setItemShowType(int itemShowType) {
        this.itemShowType = itemShowType;
    }

    public int getItemShowType() {
        return itemShowType;
    }

    public Object getGoods() {
        return goods;
    }

    public void setGoods(Object goods) {
        this.goods = goods;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
