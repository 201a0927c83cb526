/*
 * Wraps one HomeActivity.Pager value so it can be passed as a message object. The no-argument
 * constructor leaves index null until setIndex runs.
 */
package com.dalvotix.freshdelivery.dao.normal.eventbusobj;

import com.dalvotix.freshdelivery.ui.activity.HomeActivity;

/**
 * Description : 切换Tab
 */
public class SwitchHomeFragmentObj {

    HomeActivity.Pager index;

    public SwitchHomeFragmentObj() {
    }

    public SwitchHomeFragmentObj(HomeActivity.Pager index) {
        this.index = index;
    }

    public HomeActivity.Pager getIndex() {
        return index;
    }

    public void setIndex(HomeActivity.Pager index) {
        this.index = index;
    }
}
