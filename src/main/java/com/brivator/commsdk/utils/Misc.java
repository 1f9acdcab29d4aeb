/*
 * Helpers for a directory under external storage and for handing an APK file to the system
 * installer.
 */
package com.brivator.commsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;

public class Misc {

    /**
     * 外部存储下的目录（不存在则创建），以分隔符结尾
     */
    public static String createFilePath(String dir) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // mkdirs also creates any missing parents and does nothing if the folder already exists.
        folder.mkdirs();
        // The trailing separator lets callers append a file name directly; for example, dir "a"
        // gives ".../a/".
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * 打开文件，安装包交给系统安装程序
     */
    public static void openFiles(Context context, File file) {
        // 以file://交给安装程序，需关闭文件URI暴露检查
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows the start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The type is always the APK type, whatever the file is.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
