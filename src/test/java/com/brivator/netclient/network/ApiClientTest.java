/*
 * Tests the network client against a local HttpServer bound to a free loopback port, which
 * startApi points HttpUtils at through a system property. call sets the status and body the
 * handler will reply with, fires getUserByOrgan, and waits until the recording callback stores
 * either the parsed response or the failure reason in outcome. The handler also captures the
 * request header and body so a test can check they are not plain JSON. Another test checks RSA
 * encryption with an XML key and AES with an MD5-derived key directly.
 */
package com.brivator.netclient.network;

import static com.brivator.servant.sichuanshengyiyuan.StubTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivator.commsdk.encrypt.AesCryptography;
import com.brivator.commsdk.encrypt.RsaCryptography;
import com.brivator.commsdk.utils.Base64Helper;
import com.brivator.commsdk.utils.DateUtils;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.Utils;
import com.brivator.netclient.model.base.ReqHeader;
import com.brivator.netclient.model.req.GetUserByOrganParams;
import com.brivator.netclient.model.rsp.UserDtoRsp;
import com.brivator.servant.sichuanshengyiyuan.StubTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;

public class ApiClientTest extends StubTestBase {

    private HttpServer api;
    /**
     * status and answer are set by call before each request and read by the server thread; header
     * and body are written by that thread for the test to inspect.
     */
    private int status;
    private String answer;
    private String header;
    private String body;
    /**
     * Shared between the callback's thread and the test thread that polls it in waitFor.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void startApi() throws Exception {
        // Port 0 takes any free port, and a backlog of 0 uses the system default.
        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api.createContext("/", ex -> {
            header = ex.getRequestHeaders().getFirst("REQ_HEADER_LPX_TOOLS");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] data = answer.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, which differs for
            // the Chinese messages.
            ex.sendResponseHeaders(status, data.length);
            ex.getResponseBody().write(data);
            ex.close();
        });
        api.start();
        // Set only after start, because the bound port is not known before.
        System.setProperty(HttpUtils.API_BASE_PROPERTY, "http://127.0.0.1:" + api.getAddress().getPort());
    }

    @After
    public void stopApi() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        api.stop(0);
    }

    /** A callback that records the response, or the failure's reason. */
    private <T> ResponseCallback<T> record() {
        // Cleared first so waitFor does not see the previous call's outcome.
        outcome.set(null);
        return new ResponseCallback<T>() {
            @Override
            public void onRequestSuccess(T rsp) {
                outcome.set(rsp);
            }

            @Override
            public void onRequestFailed(ErrorInfo errorInfo) {
                outcome.set(errorInfo.reason);
            }
        };
    }

    private Object call(int status, String answer) {
        this.status = status;
        this.answer = answer;
        HttpLoad.getUserByOrgan(RuntimeEnvironment.getApplication(), "test", new GetUserByOrganParams(), record());
        // Waits for either callback; the outcome is then a UserDtoRsp on success or a reason
        // string on failure.
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void signedEncryptedRequestAndPlainJsonAnswer() {
        UserDtoRsp rsp = (UserDtoRsp) call(200, "{\"Code\":0,\"Result\":{\"UserName\":\"doctor01\",\"MobileNumber\":\"13800000001\"}}");
        assertEquals("13800000001", rsp.Result.MobileNumber);
        // Only checks that the header and the body's Value field decode as non-empty Base64, not
        // what they hold.
        assertTrue(Base64Helper.decode(header).length > 0);
        assertTrue(Base64Helper.decode(new Gson().fromJson(body, JsonObject.class).get("Value").getAsString()).length > 0);
    }

    @Test
    public void rsaXmlKeyEncryptsInBlocksAndAesRoundTrips() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        // The XML key carries modulus and exponent as Base64 of unsigned big-endian bytes.
        String xmlKey = "<RSAKeyValue><Modulus>" + unsigned(pub.getModulus()) + "</Modulus><Exponent>"
                + unsigned(pub.getPublicExponent()) + "</Exponent></RSAKeyValue>";
        ReqHeader reqHeader = new ReqHeader(context);
        reqHeader.SecretKey = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        reqHeader.TimeStamp = DateUtils.requstTimeV2(SPManager.getSysTime(context));
        reqHeader.GroupId = UUID.randomUUID().toString();
        String json = new Gson().toJson(reqHeader);
        // With a 2048-bit key and PKCS#1 v1.5 padding a block holds at most 256 - 11 = 245 bytes,
        // so a longer text must be split into several blocks.
        assertTrue(json.length() > 245);
        byte[] sealed = Base64Helper.decode(RsaCryptography.encryptByPublicKey(context, json, xmlKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each 256-byte ciphertext block is decrypted on its own and the pieces are joined in
        // order.
        for (int i = 0; i < sealed.length; i += 256) {
            plain.write(cipher.doFinal(sealed, i, 256));
        }
        assertEquals(json, plain.toString("UTF-8"));

        // The AES key is the MD5 of SecretKey followed by the requstTimeAes form of TimeStamp; a
        // different secret gives a different key.
        String aesKey = Utils.getMD5(reqHeader.SecretKey + DateUtils.requstTimeAes(context, reqHeader.TimeStamp));
        String otherKey = Utils.getMD5("other" + DateUtils.requstTimeAes(context, reqHeader.TimeStamp));
        String sealedBody = AesCryptography.Encrypt(json, aesKey);
        assertEquals(json, AesCryptography.Decrypt(sealedBody, aesKey));
        String wrong;
        // A wrong key may fail on padding or yield other text; either way the plain JSON must not
        // come back.
        try {
            wrong = AesCryptography.Decrypt(sealedBody, otherKey);
        } catch (IllegalStateException badPadding) {
            wrong = null;
        }
        assertNotEquals(json, wrong);
    }

    private static String unsigned(BigInteger value) {
        // toByteArray is two's complement and adds a zero byte when the top bit is set, so a
        // 2048-bit modulus gives 257 bytes; dropping it leaves the 256 the key needs.
        byte[] bytes = value.toByteArray();
        return Base64Helper.encodeToString(bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes);
    }

    @Test
    public void businessCodeBadBodyAndHttpErrorReachFailure() {
        // A nonzero Code reports CodeMsg, or the code itself when CodeMsg is absent; a non-JSON
        // body and an HTTP 500 each give their own reason.
        assertEquals("用户不存在", call(200, "{\"Code\":1001,\"CodeMsg\":\"用户不存在\"}"));
        assertEquals("请求失败(Code=1002)", call(200, "{\"Code\":1002}"));
        assertEquals("返回数据解析失败", call(200, "<html>gateway</html>"));
        assertEquals("服务器错误(500)", call(500, "oops"));
    }
}
