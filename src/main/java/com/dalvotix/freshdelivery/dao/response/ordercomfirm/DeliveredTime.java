/*
 * One selectable delivery date: a display name, a date string and that date's list of time-slot
 * strings.
 */
package com.dalvotix.freshdelivery.dao.response.ordercomfirm;

import java.util.List;

/**
 * 可选的配送日期及时间段
 */
public class DeliveredTime {
    private String dateName;
    private String dateStr;
    /**
     * Slots keep the order in which they were stored; the list may be null.
     */
    private List<String> times;

    public String getDateName() {
        return dateName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public List<String> getTimes() {
        return times;
    }
}
