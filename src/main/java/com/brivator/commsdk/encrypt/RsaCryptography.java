/*
 * Encrypts text with an RSA public key given as XML whose Modulus and Exponent elements hold
 * Base64 big-endian integers. The regex helper pulls out each value and the public key is rebuilt
 * from them. The UTF-8 bytes are then encrypted in chunks that each fit one PKCS#1 v1.5 block, and
 * the cipher outputs are concatenated.
 */
package com.brivator.commsdk.encrypt;

import android.content.Context;

import com.brivator.commsdk.utils.Base64Helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密；公钥为.NET的XML格式 &lt;RSAKeyValue&gt;&lt;Modulus&gt;…&lt;/Modulus&gt;&lt;Exponent&gt;…&lt;/Exponent&gt;&lt;/RSAKeyValue&gt;，
 * 明文按PKCS#1 v1.5分块加密后拼接，输出Base64
 */
public class RsaCryptography {

    public static String encryptByPublicKey(Context context, String text, String xmlKey) {
        try {
            // Signum 1 makes the decoded bytes a positive number even when their top bit is set.
            BigInteger modulus = new BigInteger(1, Base64Helper.decode(xmlValue(xmlKey, "Modulus")));
            BigInteger exponent = new BigInteger(1, Base64Helper.decode(xmlValue(xmlKey, "Exponent")));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding takes 11 bytes, so a chunk holds the modulus length in bytes
            // minus 11; a 1024-bit modulus gives 128 - 11 = 117 bytes.
            int block = (modulus.bitLength() + 7) / 8 - 11;
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each chunk yields one full modulus-length block, so 200 bytes of text under a
            // 1024-bit key become two blocks, 256 bytes before Base64; empty text skips the loop
            // and yields the Base64 of nothing.
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return Base64Helper.encodeToString(out.toByteArray());
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String xmlValue(String xml, String tag) {
        // The lazy group takes the text of the first matching element only; content with a line
        // break inside does not match, since the dot does not cross line ends.
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
        if (!m.find()) {
            throw new IllegalArgumentException("RSA key has no " + tag);
        }
        return m.group(1).trim();
    }
}
