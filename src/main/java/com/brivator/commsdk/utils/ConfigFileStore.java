/*
 * Keeps app configuration as a JSON array in the private file config.txt and looks up values by
 * code. writeToFile replaces the whole file with the given string. getItemValue reads it back
 * through readFromFile, parses it with Gson into ConfigItemDto objects and returns the value of
 * the first entry whose ConfigCode matches. Every lookup re-reads and re-parses the file, so any
 * write is seen by the next lookup.
 */
package com.brivator.commsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivator.commsdk.model.ConfigItemDto;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;

public class ConfigFileStore {

    public static void writeToFile(Context context, String Datastr) {
        try {
            // MODE_PRIVATE replaces any existing config.txt, so after each call the file holds
            // exactly Datastr.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("config.txt", Context.MODE_PRIVATE));
            try {
                outputStreamWriter.write(Datastr);
            } finally {
                outputStreamWriter.close();
            }
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Returns the file's lines joined with no separator, or "" when the file is missing or
     * unreadable. Dropping line breaks leaves valid JSON unchanged in meaning, because there they
     * only separate tokens.
     */
    private static String readFromFile(Context context) {
        String ret = "";
        try {
            InputStream inputStream = context.openFileInput("config.txt");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString);
                    }
                } finally {
                    // Closing in finally releases the stream even when readLine throws.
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


    /**
     * 从本地配置文件中按ConfigCode查找配置值，找不到时返回空字符串
     *
     * @param context
     * @param code
     * @return
     */
    public static String getItemValue(Context context, String code) {
        String configstr = ConfigFileStore.readFromFile(context);
        String valueToReturn = "";
        // A missing or empty file skips parsing, so the result stays "".
        if (!TextUtils.isEmpty(configstr)) {
            Gson gson = new Gson();
            List<ConfigItemDto> configList = gson.fromJson(configstr,
                    new TypeToken<List<ConfigItemDto>>() {
                    }.getType());
            for (ConfigItemDto item : configList) {
                // The first match wins: with codes A, B, A, the value of the first A is returned.
                // A matching entry with no ConfigValue in the JSON gives null, not "".
                if (item.ConfigCode.equals(code)) {
                    valueToReturn = item.ConfigValue;
                    break;
                }
            }
        }

        return valueToReturn;
    }

}
