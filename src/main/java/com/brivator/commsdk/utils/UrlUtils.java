/*
 * Extracts the host of a URL string.
 */
package com.brivator.commsdk.utils;

import android.net.Uri;

public class UrlUtils {

    /**
     * 取URL中的主机名，无法解析时返回空串
     */
    public static String getHost(String url) {
        String host = Uri.parse(url).getHost();
        // For example, "abc" has no scheme and no host, so it gives "".
        return host == null ? "" : host;
    }
}
