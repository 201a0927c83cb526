/*
 * Event payload pairing a tab index with a count. The index is fixed at construction, and only the
 * number can change afterwards.
 */
package com.dalvotix.freshdelivery.dao.normal.eventbusobj;

/**
 * Description : 修改Tab上的数量
 */
public class ChangeTabCountObj {
    private int index;
    private int number;

    public ChangeTabCountObj(int index, int number) {
        this.index = index;
        this.number = number;
    }

    public int getIndex() {
        return index;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
