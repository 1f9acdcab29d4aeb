/*
 * Loads the X5 web core through QbSdk, but only in the app's main process. InitX5Tbs first calls
 * startX5WebProcessPreinitService, which sets a per-process WebView data directory in every
 * process and, only in the main process, starts X5ProcessInitService. Other processes return at
 * that point. The main process then allows core downloads on any network, sets a minimum core
 * version, and registers a listener that logs download and install progress. Finally it calls
 * initX5Environment, whose callback logs whether the X5 core loaded.
 */
package com.brivator.commsdk.tbs;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.WebView;
import com.brivator.commsdk.utils.LogUtils;

public class TBSWeb {

    private static boolean downSuccess=false;
    private static String TAG="TBSWeb";

    /**
     * 启动TBS内核加载
     *
     * @param context
     */
    public static void InitX5Tbs(Context context){
        if(!startX5WebProcessPreinitService(context)){
            return;
        }

        //允许非WiFi网络下进行x5内核下载
        QbSdk.setDownloadWithoutWifi(true);
        //设置x5内核的最低版本
        QbSdk.setCoreMinVersion(45912);
        /**
         * 加载回调listener ，可以用来监听下载和加载完成的事件。
         */
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i(TAG, "onDownloadFinished: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.i(TAG, "onInstallFinished: " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.i(TAG, "Core Downloading: " + i);
            }
        });

        // The options above are set first so that the download and load this call starts use them.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败
                Log.i(TAG, "onViewInitFinished: " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }


    private static boolean startX5WebProcessPreinitService(Context context) {
        String processName = QbSdk.getCurrentProcessName(context);
        // This runs before the process check, so every process gets its own data directory, named
        // after its process name.
        WebView.setDataDirectorySuffix(processName);
        LogUtils.i(TAG,processName);
        // The main process is the one named exactly like the package; a process named after the
        // package plus ":web" fails this test and returns false.
        if (processName.equals(context.getPackageName())) {
            Intent intent = new Intent(context, X5ProcessInitService.class);
            context.startService(intent);
            return true;
        }
        return false;
    }
}
