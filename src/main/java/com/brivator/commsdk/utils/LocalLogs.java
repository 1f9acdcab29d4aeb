/*
 * Writes a text message into a per-hour file and can read the current hour's file back.
 * writeLogToFile and readLogFile build the same path from fileDir and the yyyyMMddHH pattern, so a
 * read finds a write only while the clock stays in the same hour. Because each write truncates the
 * file, an hour's file holds only the last message, followed by a tab.
 */
package com.brivator.commsdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalLogs {

    static String fileDir = "Logs";

    static String TAG = "COD_LOGS";

    /**
     * 日志文件按小时存在应用文件目录下的Logs目录中，覆盖写入，使用utf-8编码
     *
     * @param context
     * @param info
     */
    public static void writeLogToFile(Context context, String info) {
        // One file per hour, named by this pattern plus .txt, inside Logs under the app's files folder.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        File dir = new File(context.getFilesDir(), fileDir);
        // Creates Logs and any missing parents. The result is ignored; a real failure shows up
        // later as an IOException when the file is opened.
        dir.mkdirs();

        // A write at 14:07 goes to a file whose name ends in 14.txt, and one at 15:00 starts a new
        // file.
        File logFile = new File(dir, sdf.format(new Date())+".txt");
        if (logFile.exists()) {
            // An existing file is made writable before it is reopened below; the read and write
            // flags are only logged.
            logFile.setWritable(true);
            boolean readAble = logFile.canRead();
            boolean writeAble = logFile.canWrite();
            Log.i(TAG, "文件创建成功" + "readable:" + readAble + " writeable:" + writeAble);
        } else {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                // A creation failure is only logged; FileOutputStream below still tries to create
                // the file itself.
                Log.i(TAG, "文件创建出错" + e.getMessage());
            }

        }
        try {
            FileOutputStream fos = new FileOutputStream(logFile);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
            try {
                writer.append(info + "\t");
                writer.flush();
            } finally {
                // Closing the writer also closes fos, even when append throws.
                writer.close();
            }
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }


    private static String readLogFile(Context context) {
        String ret = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
            // Rebuilds the same hour-based path as writeLogToFile, so once the hour changes this
            // opens a different, possibly missing file and returns "".
            InputStream inputStream = new FileInputStream(new File(new File(context.getFilesDir(), fileDir), sdf.format(new Date()) + ".txt"));
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        // Line breaks inside a logged message are dropped when it is read back.
                        stringBuilder.append(receiveString);
                    }
                } finally {
                    inputStream.close();
                }
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return ret;
    }

}
