/*
 * Returns the SHA-1 digest of UTF-8 text as hex, using the MD5 class's shared helper.
 */
package com.brivator.commsdk.encrypt;

/**
 * SHA1 摘要，输出40位小写十六进制
 */
public class Sha1Cryptography {

    public static String SHA1(String text) {
        return MD5.hex("SHA-1", text);
    }
}
