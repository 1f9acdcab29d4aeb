/*
 * Strips tab, carriage-return and newline characters from text and maps null to an empty string.
 */
package com.brivator.commsdk.utils;

public class GsonUtils {

    /**
     * 去掉制表符和换行符
     */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("[\t\r\n]", "");
    }
}
