/*
 * Gives the current time corrected by the stored server-minus-device offset.
 */
package com.brivator.commsdk.utils;

import android.content.Context;

import java.util.Date;

/**
 * 以服务器时间为准的当前时间：本机时间加上保存的时间差
 */
public class SystemTimeUtils {

    public static long GetCurrentTimeMillis(Context context) {
        // With a stored offset of 5000 ms, a device clock reading 1,000,000 gives 1,005,000.
        return System.currentTimeMillis() + SPManager.getSysTime(context);
    }

    public static Date GetDate(Context context) {
        return new Date(GetCurrentTimeMillis(context));
    }
}
