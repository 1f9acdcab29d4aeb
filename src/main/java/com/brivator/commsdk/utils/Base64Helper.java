/*
 * Wraps Android Base64 with NO_WRAP, so encoded text has no line breaks; decoding throws on
 * malformed input.
 */
package com.brivator.commsdk.utils;

import android.util.Base64;

public class Base64Helper {
    public static byte[] decode(String base64Str) {
        return Base64.decode(base64Str, Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] buffer) {
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
