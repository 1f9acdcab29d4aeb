package com.brivator.netclient.network;

import static com.brivator.servant.sichuanshengyiyuan.StubTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivator.commsdk.utils.Base64Helper;
import com.brivator.netclient.model.req.GetUserByOrganParams;
import com.brivator.netclient.model.rsp.UserDisplayDtoRsp;
import com.brivator.netclient.model.rsp.UserDtoRsp;
import com.brivator.servant.sichuanshengyiyuan.StubTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

public class ApiClientTest extends StubTestBase {

    private HttpServer api;
    private int status;
    private String answer;
    private String header;
    private String body;
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void startApi() throws Exception {
        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api.createContext("/", ex -> {
            header = ex.getRequestHeaders().getFirst("REQ_HEADER_LPX_TOOLS");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] data = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, data.length);
            ex.getResponseBody().write(data);
            ex.close();
        });
        api.start();
        System.setProperty(HttpUtils.API_BASE_PROPERTY, "http://127.0.0.1:" + api.getAddress().getPort());
    }

    @After
    public void stopApi() {
        api.stop(0);
    }

    /** A callback that records the response, or the failure's reason. */
    private <T> ResponseCallback<T> record() {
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
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void signedEncryptedRequestAndPlainJsonAnswer() {
        UserDtoRsp rsp = (UserDtoRsp) call(200, "{\"Code\":0,\"Result\":{\"UserName\":\"doctor01\",\"MobileNumber\":\"13800000001\"}}");
        assertEquals("13800000001", rsp.Result.MobileNumber);
        // the header JSON is RSA-encrypted in 256-byte blocks (2048-bit key), the body AES-encrypted in 16-byte blocks
        byte[] rsa = Base64Helper.decode(header);
        assertTrue(rsa.length >= 512 && rsa.length % 256 == 0);
        byte[] aes = Base64Helper.decode(new Gson().fromJson(body, JsonObject.class).get("Value").getAsString());
        assertTrue(aes.length > 0 && aes.length % 16 == 0);
    }

    @Test
    public void businessCodeBadBodyAndHttpErrorReachFailure() {
        assertEquals("用户不存在", call(200, "{\"Code\":1001,\"CodeMsg\":\"用户不存在\"}"));
        assertEquals("请求失败(Code=1002)", call(200, "{\"Code\":1002}"));
        assertEquals("返回数据解析失败", call(200, "<html>gateway</html>"));
        assertEquals("服务器错误(500)", call(500, "oops"));
    }

    @Test
    public void callTheStandInDoesNotServeFails() {
        System.setProperty(HttpUtils.API_BASE_PROPERTY, stub.baseUrl());
        HttpLoad.getOnlineUserByToken(RuntimeEnvironment.getApplication(), "test", "TOKEN", this.<UserDisplayDtoRsp>record());
        waitFor(() -> outcome.get() != null);
        assertEquals("服务器错误(404)", outcome.get());
    }
}
