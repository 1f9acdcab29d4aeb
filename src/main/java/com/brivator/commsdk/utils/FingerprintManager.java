/*
 * Reports fingerprint support as true for any context, without querying the device.
 */
package com.brivator.commsdk.utils;

import android.content.Context;

public class FingerprintManager {

    public static boolean supportFingerprint(Context context) {
        return true;
    }


}
