/*
 * Formats, parses and compares date-time text, mostly strings in the NORMAL_FORMATER shape,
 * against the current time supplied by SystemTimeUtils. Every formatter is created inside the call
 * that uses it, so no SimpleDateFormat is shared between calls or threads. Parse failures never
 * escape: each parsing method falls back to an empty string, false, 0, null or 00:00:00. GetTime
 * relies on isToday and isYesterday to choose its label, while the other methods stand alone.
 * Output uses the default time zone, except getTimeFromSeconds, which pins GMT+0.
 */
package com.brivator.commsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 时间类
 */
public class UseDateUtils {

    /**
     * Most methods that take a time string parse with this pattern; because a colon precedes the
     * milliseconds, text using the dot of NEW_NORMAL_FORMATER fails to parse here and those
     * methods return their fallback value.
     */
    private static final String NORMAL_FORMATER = "yyyy-MM-dd HH:mm:ss:SSS";//老 新：.SSS
    private static final String NEW_NORMAL_FORMATER = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Seventeen digits with no separators, so 13:00:10.000 prints with the digits 130010000 at the
     * end.
     */
    private static final String AES_FORMATER = "yyyyMMddHHmmssSSS";
    private static final String SUB_FIRST = "MM-dd";
    private static final String SUB_SECOND = "HH";
    private static final String SUB_THIRD = "HH:mm";
    /**
     * Public so callers can pass it to format and parse; chatTime and the first AddTime produce
     * this minute-precision shape.
     */
    public static final String FIRST_LINE = "yyyy-MM-dd HH:mm";
    public static final String SECOND_LINE = "yyyy-MM-dd";
    /**
     * 天
     */
    private static Long dayMillis = 1000L*60L*60L*24L;
    /**
     * 分钟
     */
    private static Long minMillis = 1000L*60L;
    /**
     * Only getTimeFromSeconds uses this, together with a GMT+0 zone, so it shows an elapsed
     * duration rather than a wall-clock time.
     */
    private static final String TIME = "HH:mm:ss";



    /***
     * 当前时间加一天，格式化为请求时间
     * */
    public static String requstTime(Context context){
        // dayMillis is 86,400,000 ms, so the result is a fixed 24 hours after the SystemTimeUtils
        // time; 123 ms prints as :123 at the end.
        long millis = SystemTimeUtils.GetCurrentTimeMillis(context)+dayMillis;
        SimpleDateFormat formatter = new SimpleDateFormat(NORMAL_FORMATER);
        return  formatter.format(new Date(millis));
    }

    /**
     * Same instant as requstTime, but with a dot before the milliseconds, e.g. .123.
     */
    public static String requstTimeV2(Context context){
        long millis = SystemTimeUtils.GetCurrentTimeMillis(context)+dayMillis;
        SimpleDateFormat formatter = new SimpleDateFormat(NEW_NORMAL_FORMATER);
        return  formatter.format(new Date(millis));
    }

    /**
     * aes 请求时间
     * @param context
     * @param reTime
     * @return
     */
    public static String requstTimeAes(Context context, String reTime){
        SimpleDateFormat reFormatter = new SimpleDateFormat(NEW_NORMAL_FORMATER);
        SimpleDateFormat formatter = new SimpleDateFormat(AES_FORMATER);
        String format = "";
        try {
            Date parse = reFormatter.parse(reTime);
            // Adds 20,000 ms before reformatting, so 12:59:50.000 becomes 13:00:10.000; input in
            // the colon-millisecond shape fails to parse and gives the empty string.
            parse = new Date(parse.getTime()+20000);
            format = formatter.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  format;
    }

    /**
     * 判断是否超时 图文接诊，视频接诊超时
     * @param context
     * @param reTime
     * @return
     */
    public static boolean isPicTextVideoOutTime(Context context, String reTime){
        boolean outTime=false;
        long millis = SystemTimeUtils.GetCurrentTimeMillis(context);
        SimpleDateFormat reFormatter = new SimpleDateFormat(NORMAL_FORMATER);
        try {
            Date parse = reFormatter.parse(reTime);
            // More than 300,000 ms must have passed, so exactly 5 minutes is not yet out of time;
            // unparsable text also gives false.
            if((millis - parse.getTime())>300000){//超过5分钟
                outTime=true;
            }
        } catch (ParseException e) {

        }
        return outTime;
    }

    /**
     * 获取系统时间和订单时间差
     * @param context
     * @param reTime
     * @return
     */
    public static long getOrderTime(Context context, String reTime){
        long millis = SystemTimeUtils.GetCurrentTimeMillis(context);
        SimpleDateFormat reFormatter = new SimpleDateFormat(NORMAL_FORMATER);
        long difference =0;
        try {
            Date parse = reFormatter.parse(reTime);
            // Positive while reTime is still in the future and negative once it has passed; a
            // parse failure leaves 0, the same value as an exact match.
            difference= parse.getTime()-millis;
        } catch (ParseException e) {

        }
        return difference;
    }

    /**
     * 获取当前年月的最后一天
     * @param reTime
     * @return
     */
    public static String lastMonthDay(String reTime){
        SimpleDateFormat sdf = new SimpleDateFormat(NORMAL_FORMATER);
        Date date = null;
        String format = "";
        try {
            date = sdf.parse(reTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Moves to the next month, then day 0 makes the lenient Calendar roll back to the last
            // day of the original month. The 31st of January first becomes the 28th or 29th of
            // February, and day 0 then gives the 31st of January. The clock time is kept.
            cal.add(Calendar.MONTH, 1);
            cal.set(Calendar.DAY_OF_MONTH, 0);
            format = sdf.format(cal.getTime());
        } catch (ParseException e) {

        }
        return format;
    }

    /**
     * 1.取出月-日
     * @param date
     * @return
     */
    public static String FirstLineTime(Date date){
        // The three line methods just format the given Date in the default zone; MM-dd always
        // gives two-digit month and day.
        SimpleDateFormat sdf = new SimpleDateFormat(SUB_FIRST);
        return sdf.format(date);
    }

    /**
     * 2.取出小时
     * @param date
     * @return
     */
    public static String SecondLineTime(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat(SUB_SECOND);
        return sdf.format(date);
    }

    /**
     * 3.取出小时：分钟
     * @param date
     * @return
     */
    public static String ThridLineTime(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat(SUB_THIRD);
        return sdf.format(date);
    }


    /**
     * Returns null when the time text does not match NORMAL_FORMATER.
     */
    public static Date dateFormatNormal(String timeString){
        Date parse = null;
        SimpleDateFormat sdf = new SimpleDateFormat(NORMAL_FORMATER);
        try {
            parse = sdf.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    /**
     * 是否为当前日期之前的一个时间
     *
     * @return
     */
    public static boolean IsTimeBefore(Context context,String _time) {
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat(NORMAL_FORMATER);
        try {
            Date parse = sdf.parse(_time);
            // Equal instants do not count as before, and a parse failure gives false.
            flag = parse.before(SystemTimeUtils.GetDate(context));
        } catch (ParseException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public static String GetTime(Context context,String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(NORMAL_FORMATER);
        Date dateTime = null;
        try {
            dateTime = sdf.parse(time);
            Calendar date_Calendar = Calendar.getInstance();
            date_Calendar.setTime(dateTime);
            Date nowTime = SystemTimeUtils.GetDate(context);
            // Today gives hour:minute and yesterday gives 昨天; any other day, future days included,
            // gives month and day.
            if (isToday(context, nowTime, dateTime)) {
                int hour = date_Calendar.get(Calendar.HOUR_OF_DAY);
                int minute = date_Calendar.get(Calendar.MINUTE);
                // Only the minute is zero-padded, so the result is 9:05 for five past nine and
                // 14:30 for half past two.
                if (minute >= 0 && minute < 10) {
                    return hour + ":0" + minute;
                } else {
                    return hour + ":" + minute;
                }
            } else if (isYesterday(context,nowTime,dateTime)) {
                return "昨天";
            } else {
                // Calendar.MONTH is zero-based, hence the +1; the fifth of March prints as 3月5日
                // with no year.
                int month = date_Calendar.get(Calendar.MONTH) + 1;
                int day = date_Calendar.get(Calendar.DAY_OF_MONTH);
                return month + "月" + day + "日";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isToday(Context context, Date now, Date date) {
        boolean flag = false;

        Calendar date_Calendar = Calendar.getInstance();//待判断的日期
        date_Calendar.setTime(date);

        Calendar now_Calendar = Calendar.getInstance();//当前日期
        now_Calendar.setTime(now);
        // begin is midnight at the start of now's day, and end is midnight at the start of the
        // next day.
        Calendar begin =  Calendar.getInstance();
        begin.set(Calendar.YEAR, now_Calendar.get(Calendar.YEAR));
        begin.set(Calendar.MONTH, now_Calendar.get(Calendar.MONTH));
        begin.set(Calendar.DATE, now_Calendar.get(Calendar.DATE));
        begin.set(Calendar.HOUR_OF_DAY,0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);

        Calendar end =  Calendar.getInstance();
        end.set(Calendar.YEAR, now_Calendar.get(Calendar.YEAR));
        end.set(Calendar.MONTH, now_Calendar.get(Calendar.MONTH));
        // On the last day of a month, DATE+1 is carried into the next month by the lenient
        // Calendar.
        end.set(Calendar.DATE, now_Calendar.get(Calendar.DATE)+1);
        end.set(Calendar.HOUR_OF_DAY,0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        // Both bounds are exclusive, so an instant exactly at begin is not reported as today.
        if (date_Calendar.after(begin) && date_Calendar.before(end)) {
            flag = true;
        }
        return flag;
    }


    public static boolean isYesterday(Context context, Date now, Date date) {
        boolean flag = false;

        Calendar date_Calendar = Calendar.getInstance();//待判断的日期
        date_Calendar.setTime(date);

        Calendar now_Calendar = Calendar.getInstance();//当前日期
        now_Calendar.setTime(now);
        Calendar begin =  Calendar.getInstance();
        begin.set(Calendar.YEAR, now_Calendar.get(Calendar.YEAR));
        begin.set(Calendar.MONTH, now_Calendar.get(Calendar.MONTH));
        begin.set(Calendar.DATE, now_Calendar.get(Calendar.DATE));
        begin.set(Calendar.HOUR_OF_DAY,0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);

        Calendar end =  Calendar.getInstance();
        end.set(Calendar.YEAR, now_Calendar.get(Calendar.YEAR));
        end.set(Calendar.MONTH, now_Calendar.get(Calendar.MONTH));
        // Here end is the earlier bound, the start of the previous day; on the 1st, DATE-1 rolls
        // back into the previous month.
        end.set(Calendar.DATE, now_Calendar.get(Calendar.DATE)-1);
        end.set(Calendar.HOUR_OF_DAY,0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        // Yesterday is the open interval from that earlier midnight to the start of today.
        if (date_Calendar.after(end) && date_Calendar.before(begin)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 当前时间是否在开始时间前若干分钟到结束时间之间
     * @param _timeStart
     * @param _timeEnd
     * @param minute
     * @return
     */
    public static boolean TimeCotains(Context context,String _timeStart,String _timeEnd,int minute) {
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat(NORMAL_FORMATER);
        Date timeS,timeE;
        try {
            timeS = sdf.parse(_timeStart);
            timeE = sdf.parse(_timeEnd);
            long timeSM = timeS.getTime();
            long timeEM = timeE.getTime();
            long nowM = SystemTimeUtils.GetDate(context).getTime();
            // Open on both ends, from minute minutes before the start until the end. With minute
            // 10, start 14:00 and end 15:00, any now after 13:50 and before 15:00 returns true.
            if (timeSM - minMillis*minute < nowM && nowM < timeEM) {
                flag = true;
            }
        } catch (ParseException e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /***
     * 当前时间加上若干天
     * @param dayCount
     * @return
     */
    public static String AddTime(Context context,int dayCount) {
        SimpleDateFormat sdf = new SimpleDateFormat(FIRST_LINE);
        Date date = SystemTimeUtils.GetDate(context);
        // Steps in fixed 86,400,000 ms blocks, and a negative dayCount moves backwards; seconds
        // are dropped because FIRST_LINE stops at minutes.
        long millis = date.getTime() + dayMillis * dayCount;
        date = new Date(millis);
        return sdf.format(date);

    }

    /***
     * 指定日期加上若干天
     * @param dayCount
     * @param dateString yyyy-MM-dd
     * @return
     */
    public static String AddTime(Context context,String dateString, int dayCount) {
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(SECOND_LINE);
            // Parses to midnight of that day in the default zone, and any trailing time text is
            // ignored. Adding 3 days to the 30th of a 31-day month gives the 2nd of the next
            // month.
            Date date = sdf.parse(dateString);
            long millis = date.getTime() + dayMillis * dayCount;
            date = new Date(millis);
            result = sdf.format(date);
        } catch (ParseException e) {
            result = "";
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 秒数转为 HH:mm:ss
     * @param min 单位时秒
     * @return 时间格式3
     */
    public static String getTimeFromSeconds(String min){
        // Null or empty input and non-numeric text both give 00:00:00.
        if (TextUtils.isEmpty(min)){
            return "00:00:00";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(TIME);
        Date date = new Date();// 初始date
        try {
            long seconds = Long.parseLong(min);
            date.setTime(seconds*1000);// 需要将秒级单位的时间转化为毫秒级
        } catch (NumberFormatException e) {
            return "00:00:00";
        }
        // GMT+0 keeps the default zone offset out of the result, so 3725 seconds gives 01:01:05.
        // HH is the hour of the day, so 90000 seconds wraps to 01:00:00.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String time = sdf.format(date);
        return time;
    }

    /**
     * Returns null for null or empty text and for any exception, including an invalid pattern;
     * reading stops at the first character the pattern cannot match.
     */
    public static Date parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            date = format.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * A null date yields the empty string instead of an exception.
     */
    public static String format(Date date, String pattern) {
        String dateStr = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            dateStr = format.format(date);
        }
        return dateStr;
    }

    /**
     * @param remainMillis 倒计时剩余时间（毫秒数）
     * @return 时：分：秒
     */
    public static HashMap<String, String> getCountDownTime(long remainMillis) {
        HashMap<String, String> time = new HashMap<>();
        // Zero or negative time gives 00 under all three keys; callers read the keys hours, minute
        // and second.
        if (remainMillis<=0){
            time.put("hours", "00");
            time.put("minute", "00");
            time.put("second", "00");
            return time;
        }
        // For 3,725,000 ms, hour is 1 with 125,000 ms left, minute is 2 with 5,000 ms left and
        // second is 5, stored as 01, 02 and 05.
        int hour = (int) (remainMillis / (1000*60*60));
        long leftMinuteMillis = remainMillis % (1000*60*60);
        // Above 99 hours, the fixed text shown is stored instead of a number; hours 0 to 9 get a
        // leading zero.
        if (hour>99){
            time.put("hours", "1..");
        }else {
            if (hour < 10) {
                time.put("hours", 0 + "" + hour);
            } else {
                time.put("hours", hour + "");
            }
        }
        int minute = (int) (leftMinuteMillis / minMillis);
        long leftSecondMillis = leftMinuteMillis % minMillis;
        if (minute < 10) {
            time.put("minute", 0 + "" + minute);
        } else {
            time.put("minute", minute + "");
        }
        int second = (int) (leftSecondMillis / 1000);
        if (second < 10) {
            time.put("second", 0 + "" + second);
        } else {
            time.put("second", second + "");
        }
        return time;
    }

    /**
     * 聊天界面时间显示  年月日 时分
     * @param milliSecond
     * @return
     */
    public static String chatTime(long milliSecond){
        Date date = new Date(milliSecond);
        // Formatted in the default time zone to minute precision.
        SimpleDateFormat sdf = new SimpleDateFormat(FIRST_LINE);
        return sdf.format(date);
    }

    /**
     * 年月日
     * @param milliSecond
     * @return
     */
    public static String normalTime(long milliSecond){
        Date date = new Date(milliSecond);
        SimpleDateFormat sdf = new SimpleDateFormat(SECOND_LINE);
        return sdf.format(date);
    }

    public static int getAge(String birthDate){
        try{
            // Null or unparsable text throws into the catch and returns 0; text after the date
            // part is ignored by parse.
            Date date = new SimpleDateFormat(SECOND_LINE).parse(birthDate);
            //创建一个日历对象实例
            Calendar calendar=Calendar.getInstance();
            //出生日期在当前时间之后
            if(calendar.getTime().before(date)){
                return 0;
            }
            //返回当前时间在日历中状态
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH);
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
            //由date返回日历日期
            calendar.setTime(date);
            //返回输入日期状态
            int birthYear=calendar.get(Calendar.YEAR);
            int birthMonth=calendar.get(Calendar.MONTH);
            int birthDay=calendar.get(Calendar.DAY_OF_MONTH);
            //计算年龄
            int age=nowYear-birthYear;
            //当前月份小于生日月份，或月份相同且天数小于生日日期
            if(nowMonth<=birthMonth && (nowMonth!=birthMonth || nowDay<birthDay)){
                // Born on the 20th of June and checked on the 10th of June, the month matches and
                // the day is earlier, so one year is taken off; on the 20th itself nothing is
                // taken off.
                age=age-1;
            }
            // Prints the age to standard output on every successful call.
            System.out.println("age:"+age);
            return age;
        }catch (Exception e){//兼容性更强,异常后返回数据
            return 0;
        }
    }


}
