/*
 * Checks runtime permissions through the given context.
 */
package com.brivator.commsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class EasyPermissions {

    /**
     * 所有权限均已授予时返回true
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // With no permissions passed, the loop does nothing and the result is true; the first
        // denied permission ends the check at once.
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
