/*
 * Formats and parses dates with SimpleDateFormat in the default locale, creating a new formatter
 * on each call. Failures are swallowed and come back as "" or null, so callers must check for
 * empty or null results. The class also reformats compact digit strings, gives month lengths,
 * picks a greeting by hour and tests whether now lies in a window.
 */
package com.xj.hlmwn.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public final static String GENERAL_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public final static String GENERAL_FORMAT_YMD_HM = "yyyy-MM-dd HH:mm";
    public final static String GENERAL_FORMAT_SLASH = "yyyy/MM/dd HH:mm:ss";
    public final static String GENERAL_FORMAT_SLASH_SIMPLE = "yy/MM/dd HH:mm:ss";

    /**
     * A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. An
     * invalid pattern or a null date yields "".
     */
    public static String getDateTimeStr(String format,Date date) {
        String dateTimeStr = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
            dateTimeStr = df.format(date);
        } catch (Exception e) {
        }

        return dateTimeStr;
    }

    public static String getDateTimeStr(Date date) {
        return getDateTimeStr(GENERAL_FORMAT,date);
    }


    /**
     * The length picks the layout: under 8 characters the input is returned as is, 8–13 uses the
     * first 8 as yyyyMMdd, and 14 or more uses the first 14. Digits are not validated, so
     * "12345678" becomes "1234-56-78".
     */
    public static String getDateTimeStr(String dateTimeStr) {
        if (TextUtils.isEmpty(dateTimeStr)) {
            return "";
        } else if (dateTimeStr.length() < 8) {
            return dateTimeStr;
        } else if (dateTimeStr.length() < 14) {
            //yyyyMMdd
            return String.format("%s-%s-%s", dateTimeStr.substring(0, 4), dateTimeStr.substring(4, 6), dateTimeStr.substring(6, 8));
        } else {
            //yyyyMMddHHmmss
            return String.format("%s-%s-%s %s:%s:%s", dateTimeStr.substring(0, 4), dateTimeStr.substring(4, 6), dateTimeStr.substring(6, 8), dateTimeStr.substring(8, 10), dateTimeStr.substring(10, 12), dateTimeStr.substring(12, 14));
        }

    }

    /**
     * month is a zero-based Calendar value, so month 1 in a leap year returns 29.
     */
    public static int getMaxDaysOfMonth(int year, int month) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month);
        time.set(Calendar.DAY_OF_MONTH, 1);//从月初算起，避免日期溢出到下个月
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Uses Date.getHours in the device time zone. Each band's upper bound is inclusive, so hour 12
     * gets the third text and 13 the fourth, while hours 0–3 and 23 share the same text.
     */
    public static String hello() {
        Date now = new Date();
        int hour = now.getHours();
        String helloText = "";
        if (hour <= 3) {
            helloText = "夜深了，早点休息~";
        } else if (hour <= 8) {
            helloText = "早上好，一天之计在于晨~";
        } else if (hour <= 12) {
            helloText = "上午好，愿时光不负努力~";
        } else if (hour <= 14) {
            helloText = "中午好，小憩一会儿更精神~";
        } else if (hour <= 18) {
            helloText = "下午好，工作虽忙，注意劳逸结合~";
        } else if (hour <= 22) {
            helloText = "晚上好，结束一天劳累，陪伴家人~";
        } else {
            helloText = "夜深了，早点休息~";
        }
        return helloText;
    }

    public interface OnCountdownCallback {
        void onTick(long millisUntilFinished);
    }

    /**
     * Both bounds must match yyyyMMddHHmmss, and either one failing to parse gives false. The
     * comparison is strict, so a current time exactly equal to begin or end is outside.
     */
    public static boolean isTimeBetween(String beginTime, String endTime) {
        Date begin = parseDateTimeStr("yyyyMMddHHmmss", beginTime);
        Date end = parseDateTimeStr("yyyyMMddHHmmss", endTime);
        if (begin == null || end == null) {
            return false;
        }
        long nowMills = System.currentTimeMillis();
        long beginMills = begin.getTime();
        long endMills = end.getTime();
        if (nowMills < endMills && nowMills > beginMills) {
            return true;
        }
        return false;
    }

    /**
     * Returns null on any parse failure, including a null input.
     */
    public static Date parseDateTimeStr(String format, String dateTimeStr) {
        Date date = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
            date = df.parse(dateTimeStr);
        } catch (Exception e) {
        }
        return date;
    }
}
