/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode and exchanges the ciphertext as Base64
 * text. Each public method gets a freshly initialised Cipher from the private factory, so calls
 * share no cipher state. Both methods turn any checked crypto failure into an unchecked
 * IllegalStateException.
 */
package com.brivator.commsdk.encrypt;

import com.brivator.commsdk.utils.Base64Helper;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding；密钥为key的UTF-8字节（32位MD5串即AES-256），向量取密钥前16字节；密文为Base64
 */
public class AesCryptography {

    public static String Encrypt(String text, String key) {
        try {
            // The whole plaintext goes through one doFinal call, so even an empty string gives one
            // padded 16-byte block.
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64Helper.encodeToString(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String Decrypt(String text, String key) {
        try {
            // A wrong key or altered ciphertext usually shows up here as a padding failure, which
            // is rethrown below.
            byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64Helper.decode(text));
            return new String(data, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // The key's length in bytes picks the AES variant; a key that is not 16, 24 or 32 bytes
        // long is rejected by init.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Arrays.copyOf pads with zeros if the key is shorter than 16 bytes, but init rejects such
        // a key anyway.
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(Arrays.copyOf(keyBytes, 16)));
        return cipher;
    }
}
