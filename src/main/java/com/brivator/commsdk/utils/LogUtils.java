/*
 * Offers level-named static logging calls that each take a tag and a message. Every method body is
 * empty, so calls such as the one in TBSWeb print nothing.
 */
package com.brivator.commsdk.utils;

public class LogUtils {

    private static final String PREFIX = "[YJYLogCat]-->";

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void wtf(String tag, String msg) {
    }
}
