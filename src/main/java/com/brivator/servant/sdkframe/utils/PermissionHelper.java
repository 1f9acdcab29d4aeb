/*
 * Checks groups of runtime permissions for an Activity and branches three ways. If every
 * permission in the group is held, the callback receives true at once. Otherwise an SPManager flag
 * chooses between asking the system with a request code and showing a dialog that sends the user
 * to system settings. After a system request, the answer reaches the Activity's
 * onRequestPermissionsResult with that code, not the PermissionResult callback. Every check casts
 * the Context to Activity on the request path.
 */
package com.brivator.servant.sdkframe.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.brivator.commsdk.utils.EasyPermissions;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.servant.sdkframe.view.CustomDialog;

/**
 * @描述 动态权限申请帮助类
 */
public class PermissionHelper {
    /**
     * Request codes passed to requestPermissions, so the Activity's result handler can tell the
     * groups apart; the three storage codes are for callers of CheckStoragePermission, which takes
     * its code as an argument.
     */
    public static final int PERMISSION_REQUEST_WIFI = 1002;
    public static final int PERMISSION_REQUEST_READSTORAGE = 1003;
    public static final int PERMISSION_REQUEST_AUDIO = 1004;
    public static final int PERMISSION_REQUEST_VIDEO = 1005;
    public static final int PERMISSION_REQUEST_READSTORAGE2 = 1006;
    public static final int PERMISSION_REQUEST_READSTORAGE3=1007;

    private static String[] permissions = {
            Manifest.permission.ACCESS_WIFI_STATE
    };
    private static String[] permissions_readstorage = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static String[] permission_audio = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    private static String[] permission_video = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    public interface PermissionResult {
        /**
         * Called with true only when all permissions are already held; only CheckStoragePermission
         * also calls it with false.
         */
        void CallBack(boolean b);
    }

    //提示后跳转到系统设置界面并结束进程
    public static void goSetting(final Context context, String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent localIntent = new Intent("android.settings.SETTINGS");
                context.startActivity(localIntent);
                dialog.dismiss();
                ((Activity) context).finish();
                // After the general settings screen is opened, the Activity is finished and the
                // whole process is killed, so the app starts again from scratch the next time it
                // is opened.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; the Activity and the process keep running.
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //网络权限检测
    public static void CheckNetworkPermission(Context context, PermissionResult permissionResult) {
        if (!EasyPermissions.hasPermissions(context, permissions)) {
            // A true stored flag shows the system prompt and false shows the settings dialog;
            // neither branch calls the callback.
            if (SPManager.getNetworkPermission(context)) {
                ActivityCompat.requestPermissions((Activity) context, permissions, PERMISSION_REQUEST_WIFI);
            } else {
                goSetting(context, "没网络权限，请在设置中允许后重试!");
            }
        } else {
            permissionResult.CallBack(true);
        }
    }

    /*
    检测读取存储权限
     */
    public static void CheckStoragePermission(Context context, int PermissionRequest, PermissionResult permissionResult) {
        if (!EasyPermissions.hasPermissions(context, permissions_readstorage)) {
            if (SPManager.getStorgaePermission(context)) {
                ActivityCompat.requestPermissions((Activity) context, permissions_readstorage, PermissionRequest);
            } else {
                //没读取文件存储权限
                goSetting(context, "没有读取文件存储权限，设置允许后使用!");

                // Unlike the other checks, a refusal here reports false right away, while the
                // settings dialog is still open.
                permissionResult.CallBack(false);
            }
        } else {
            permissionResult.CallBack(true);
        }
    }

    //录音权限检测
    public static void CheckAudioPermission(Context context, PermissionResult permissionResult) {
        if (!EasyPermissions.hasPermissions(context, permission_audio)) {
            if (SPManager.getAudioPermissons(context)) {
                ActivityCompat.requestPermissions((Activity) context, permission_audio, PERMISSION_REQUEST_AUDIO);
            } else {
                goSetting(context, "您还没有允许录音权限，使用语音功能需在设置中打开权限后使用!");
            }
        } else {
            permissionResult.CallBack(true);
        }
    }

    //录像权限检测
    public static void CheckVideoPermission(Context context, PermissionResult permissionResult) {
        // The video group includes both audio permissions, so once it is fully granted,
        // CheckAudioPermission's group is granted too.
        if (!EasyPermissions.hasPermissions(context, permission_video)) {
            if (SPManager.getCamerPermissons(context)) {
                ActivityCompat.requestPermissions((Activity) context, permission_video, PERMISSION_REQUEST_VIDEO);
            } else {
                goSetting(context, "您还没有允许摄像头权限，使用视频功能需在设置中打开权限后使用!");
            }
        } else {
            permissionResult.CallBack(true);
        }
    }
}
