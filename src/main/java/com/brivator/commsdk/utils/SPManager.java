/*
 * Stores session, account and setting values in one private SharedPreferences file. Strings go
 * through a shared put/get pair with a fixed key per value; writes are applied in the background,
 * and a missing string reads as empty. Time values and permission flags use long and boolean
 * entries in the same file. A save method and its get method must use the same key for the value
 * to round-trip.
 */
package com.brivator.commsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地会话与设置（SharedPreferences），每个值按同一个键保存和读取
 */
public class SPManager {

    /**
     * Name of the preferences file; changing it would leave every value already saved unreachable.
     */
    private static final String FILE = "servant_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but a read in the same process right afterwards
        // already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // A value that was never saved reads back as an empty string, not null.
        return sp(context).getString(key, "");
    }

    public static void saveToken(Context context, String token) {
        put(context, "Token", token);
    }

    public static String getToken(Context context) {
        return get(context, "Token");
    }

    public static void saveAccountName(Context context, String value) {
        put(context, "AccountName", value);
    }

    public static void savePhoneNumber(Context context, String value) {
        put(context, "PhoneNumber", value);
    }

    public static void saveAccountId(Context context, String value) {
        put(context, "AccountId", value);
    }

    public static String getAccountId(Context context) {
        return get(context, "AccountId");
    }

    public static void saveUserName(Context context, String value) {
        put(context, "UserName", value);
    }

    public static String getUserName(Context context) {
        return get(context, "UserName");
    }

    public static void saveUserNickName(Context context, String value) {
        put(context, "UserNickName", value);
    }

    public static void saveCoverPic(Context context, String value) {
        put(context, "CoverPic", value);
    }

    public static void saveChannelCode(Context context, String value) {
        put(context, "ChannelCode", value);
    }

    public static void setCAUserId(Context context, String value) {
        put(context, "CAUserId", value);
    }

    public static String getCAUserId(Context context) {
        return get(context, "CAUserId");
    }

    /**
     * Stored under the same key that getCustomizeDeviceId reads.
     */
    public static void saveCustomizeDeivceId(Context context, String value) {
        put(context, "CustomizeDeviceId", value);
    }

    public static String getCustomizeDeviceId(Context context) {
        return get(context, "CustomizeDeviceId");
    }

    public static void SaveWebLastUrl(Context context, String value) {
        put(context, "WebLastUrl", value);
    }

    public static void SaveLastRefreshTime(Context context, long time) {
        sp(context).edit().putLong("LastRefreshTime", time).apply();
    }

    /**
     * 服务器时间与本机时间之差（毫秒）
     */
    public static long getSysTime(Context context) {
        // Returns zero when no offset has been stored, so the adjusted time then equals the device
        // time.
        return sp(context).getLong("SysTime", 0L);
    }

    /**
     * 权限标记：未被拒绝前为true，可再次申请；为false时引导去设置
     */
    public static void setPermission(Context context, String permissionKey, boolean value) {
        // The key is expected to be one of the permission constants below; the getters read those
        // keys with true as the default, so a flag is false only after it has been set so.
        sp(context).edit().putBoolean(permissionKey, value).apply();
    }

    public static boolean getNetworkPermission(Context context) {
        // Stays true until a refusal stores false.
        return sp(context).getBoolean(NETWORK_PERMISSION, true);
    }

    public static boolean getStorgaePermission(Context context) {
        return sp(context).getBoolean(STORAGE_PERMISSION, true);
    }

    public static boolean getAudioPermissons(Context context) {
        return sp(context).getBoolean(AUDIO_PERMISSION, true);
    }

    public static boolean getCamerPermissons(Context context) {
        return sp(context).getBoolean(CAMERA_PERMISSION, true);
    }

    /**
     * Key names for the permission flags, shared by the callers of setPermission and by the
     * getters above.
     */
    public static final String NETWORK_PERMISSION = "NetworkPermission";
    public static final String STORAGE_PERMISSION = "StoragePermission";
    public static final String AUDIO_PERMISSION = "AudioPermission";
    public static final String CAMERA_PERMISSION = "CameraPermission";
}
