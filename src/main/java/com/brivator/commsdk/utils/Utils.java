/*
 * Helpers for device and app info, an MD5 passthrough, a time-based token for use before login,
 * and saving a Base64 image to the pictures directory.
 */
package com.brivator.commsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.brivator.commsdk.encrypt.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    public static String getPhoneSys() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Returns 0 if the package info lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getMD5(String text) {
        return MD5.getMD5(text);
    }

    /**
     * 登录前调用接口用的内部令牌：由设备号和当前时间生成
     */
    public static String CreateInnerToken(Context context) {
        // The device id and the server-corrected time in milliseconds are joined as text before
        // hashing, so the token changes every millisecond; with an empty device id only the time
        // is hashed. The hex result is uppercased.
        return getMD5(SPManager.getCustomizeDeviceId(context) + SystemTimeUtils.GetCurrentTimeMillis(context)).toUpperCase();
    }

    /**
     * 将页面传来的base64图片保存到相册目录并通知媒体库，成功返回true
     */
    public static boolean saveBase64Img(String base64Str, Context context) {
        if (base64Str == null) {
            return false;
        }
        // Drops a data-URL prefix such as "data:image/png;base64," by keeping only the text after
        // the first comma; plain Base64 passes through unchanged.
        String data = base64Str.contains(",") ? base64Str.substring(base64Str.indexOf(',') + 1) : base64Str;
        // A null bitmap means the text could not be decoded into an image.
        Bitmap bitmap = Base64Image.stringtoBitmap(data);
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is named after the current millisecond timestamp.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            return false;
        }
        // The scan broadcast makes the new file show up in gallery apps; it is sent only after the
        // file has been written.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
