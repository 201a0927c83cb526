/*
 * Mutable event payload that names a target class and carries two maps of extras, one with string
 * values and one with integer values. All three fields start null and are held by reference, so
 * receivers must null-check the maps.
 */
package com.dalvotix.freshdelivery.dao.normal.eventbusobj;

import java.util.Map;

/**
 * Description : 需要打开的页面及传给它的参数
 */
public class RnNeedToActivityObj {
    /**
     * Class<?> accepts any class; nothing here checks that it is an activity.
     */
    private Class<?> gotoActivity;
    private Map<String, String> stringValues;
    private Map<String, Integer> integerValues;

    public Class<?> getGotoActivity() {
        return gotoActivity;
    }

    public void setGotoActivity(Class<?> gotoActivity) {
        this.gotoActivity = gotoActivity;
    }

    public Map<String, String> getStringValues() {
        return stringValues;
    }

    public void setStringValues(Map<String, String> stringValues) {
        this.stringValues = stringValues;
    }

    public Map<String, Integer> getIntegerValues() {
        return integerValues;
    }

    public void setIntegerValues(Map<String, Integer> integerValues) {
        this.integerValues = integerValues;
    }
}
