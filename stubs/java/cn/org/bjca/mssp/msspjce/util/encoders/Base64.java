// Stand-in for the BJCA SDK's bundled BouncyCastle Base64: hands on to BouncyCastle's own.
package cn.org.bjca.mssp.msspjce.util.encoders;

public class Base64 {

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }

    public static String toBase64String(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.toBase64String(data);
    }
}
