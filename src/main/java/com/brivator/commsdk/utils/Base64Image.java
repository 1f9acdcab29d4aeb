/*
 * Turns a Base64 string into a Bitmap, returning null instead of throwing when decoding fails,
 * including for null input.
 */
package com.brivator.commsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 即时同步图片解码
 */

public class Base64Image {
    /**
     *   通过 string 获取bitmap
     */
    public static Bitmap stringtoBitmap(String string){
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // decodeByteArray yields null when the bytes are valid Base64 but not a decodable
            // image.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
