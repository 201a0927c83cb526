/*
 * Static date and duration helpers; every SimpleDateFormat is created per call. The parsing
 * helpers print a ParseException and fall back to null or to the input string instead of throwing.
 */
package com.dalvotix.freshdelivery.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * 将毫秒数转换成 ` 分 ` 秒 `
     * 的格式（天和小时折算为分钟）
     */
    public static String getTime(long ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;
        // Example: 3,725,000 ms gives day 0, hour 1, minute 2, second 5, so the result is 62分5秒;
        // leftover milliseconds below a second are dropped.
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        return day * 24 * 60 + hour * 60 + minute + "分" +
                second + "秒";
    }

    /**
     * 将时间戳装换成date格式时间
     * @param time
     * @return
     */
    public static String getDateToString(long time, String formartStr) {
        Date d = new Date(time);
        // Uses the device's default time zone and locale; an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat(formartStr);
        return sf.format(d);
    }

    public static Date stringToDate(String dateStr){
        Date date = null;
        // Fixed pattern; input in any other shape makes this return null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatDataString(String oldFormart, String newFormart, String time) {
        Date date = null;
        SimpleDateFormat oldsdf = new SimpleDateFormat(oldFormart);
        try {
            date = oldsdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When time does not parse, date is still null here, and time is returned as given.
        SimpleDateFormat newsdf = new SimpleDateFormat(newFormart);
        return date == null ? time : newsdf.format(date);
    }
}
