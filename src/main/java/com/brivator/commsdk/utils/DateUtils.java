/*
 * Formats and parses the app's timestamp strings with fixed patterns that differ in separators and
 * precision, notably a colon before the milliseconds in NORMAL_FORMATER and a dot in
 * AES_NORMAL_FORMATER. Each method builds a fresh SimpleDateFormat, so no formatter is shared
 * between calls or threads. All patterns use the device's default time zone and locale.
 */
package com.brivator.commsdk.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String NORMAL_FORMATER = "yyyy-MM-dd HH:mm:ss:SSS";
    private static final String AES_NORMAL_FORMATER = "yyyy-MM-dd HH:mm:ss.SSS";

    private static final String AES_FORMATER = "yyyyMMddHHmmssSSS";

    private static final String MESSAGE_FORMATER="yyyy-MM-dd";

    private static final String SUB_FIRST = "MM-dd";

    private static final String SUB_SECOND = "HH";

    private static final String SUB_THIRD = "HH:mm";

    private static final String SECOND_LINE = "yyyy-MM-dd HH";

    private static final String SERVICE_RECORD = "yyyy-MM-dd HH:mm";


    public static String requstTime(Context context) {

        // The value from SPManager.getSysTime is added to the device clock as milliseconds. With a
        // clock of 10:15:30.250 and a value of 5000, the result ends in 10:15:35:250.
        long times = System.currentTimeMillis() + SPManager.getSysTime(context);
        return new SimpleDateFormat(NORMAL_FORMATER).format(new Date(times));

    }

    public static String MessageTime(String time){
        // Input must match the colon-millisecond pattern. Otherwise dateFormatNormal returns null
        // and format then throws a NullPointerException.
        Date date = dateFormatNormal(time);
        return new SimpleDateFormat(MESSAGE_FORMATER).format(date);
    }

    public static String RecordTime(String time){
        Date date = dateFormatNormal(time);
        return new SimpleDateFormat(SERVICE_RECORD).format(date);
    }

    /**
     * Parses timeStamp in dot format, adds 20 seconds and prints it compactly. For example,
     * 23:59:50.000 rolls over to the next day as ...000010000. A parse failure returns "".
     */
    public static String requstTimeAes(Context context, String timeStamp) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(AES_NORMAL_FORMATER);
            Date date = sdf.parse(timeStamp);
            date = new Date(date.getTime() + 20 * 1000);
            return new SimpleDateFormat(AES_FORMATER).format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";

    }

    public static String requstTimeV2(long sysTime) {

        // Works like requstTime, but the offset is passed in and a dot precedes the milliseconds,
        // e.g. ending in 10:15:35.250.
        long times = System.currentTimeMillis() + sysTime;
        return new SimpleDateFormat(AES_NORMAL_FORMATER).format(new Date(times));

    }

    //提取第一行时间
    public static String FirstLineTime(Date time) {

        // FirstLineTime, SecondLineTime and ThridLineTime split one instant into month-day, hour,
        // and hour:minute parts; 09:05 gives "09" and "09:05" from the last two.
        return new SimpleDateFormat(SUB_FIRST).format(time);

    }

    //提取第二行时间
    public static String SecondLineTime(Date time) {

        return new SimpleDateFormat(SUB_SECOND).format(time);

    }

    //提取第三行时间
    public static String ThridLineTime(Date time) {

        return new SimpleDateFormat(SUB_THIRD).format(time);

    }

    //正常转换
    public static Date dateFormatNormal(String timeString) {

        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(NORMAL_FORMATER);
        try {
            // A failed parse is only printed, so callers get null and must handle it.
            date = sdf.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;

    }

}
