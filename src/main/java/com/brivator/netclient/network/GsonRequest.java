/*
 * Sends one JSON API call through Volley with both header and body encrypted, then decrypts the
 * reply and maps it to clazz with Gson. The constructor does all the preparation through
 * initReqData. It builds a ReqHeader, RSA-encrypts its JSON into a single HTTP header, and
 * AES-encrypts the request string into a TranBoxReq wrapper that becomes the body. The AES key is
 * kept in aesKey so parseNetworkResponse can decrypt the Value field of the reply with the same
 * key. Parsed results go to a weakly held listener and are dropped if it is gone or the request
 * was canceled.
 */
package com.brivator.netclient.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.brivator.commsdk.encrypt.AesCryptography;
import com.brivator.commsdk.encrypt.RsaCryptography;
import com.brivator.commsdk.encrypt.Sha1Cryptography;
import com.brivator.commsdk.utils.DateUtils;
import com.brivator.commsdk.utils.GsonUtils;
import com.brivator.commsdk.utils.LogUtils;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.UrlUtils;
import com.brivator.commsdk.utils.Utils;
import com.brivator.netclient.model.base.ReqHeader;
import com.brivator.netclient.model.base.TranBoxReq;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley GSON 请求，自动转换object，通过{@link ResponseCallback} 回调
 *
 * @param <T> 响应的 Bean
 */
public class GsonRequest<T> extends Request<T> {
    private static final String TAG = "GsonRequestV2";
    private static final String CONTENT_TYPE_JSON = "application/json";
    /**
     * 20000 ms means each attempt waits up to 20 seconds; setSocketTimeout pairs it with zero
     * retries.
     */
    private static final int SOCKET_TIMEOUT = 20000;

    private final Gson gson = new Gson();
    /**
     * Filled once in initReqData with the single encrypted header entry, and returned as-is by
     * getHeaders.
     */
    private final Map<String, String> headers = new HashMap<>();
    private final Class<T> clazz;
    /**
     * A weak reference lets the caller, for example a screen, be garbage collected while the
     * request is in flight; deliverResponse then skips delivery.
     */
    private final WeakReference<Response.Listener<T>> mListener;
    private Context context;
    private String req;
    private String body = "";
    /**
     * Per-request key set in initReqData; the response must be decrypted with this same value, so
     * a new request is needed for each call.
     */
    private String aesKey;
    private String ApiMethod;
    /**
     * Nothing in this class changes this flag, so every response passes through the Value
     * unwrapping step.
     */
    private boolean isEncrypt = true; // 是否加密

    /**
     * 自动转换object，返回TRequest对象
     *
     * @param method  请求的方法：get、post
     * @param url     请求的地址
     * @param req     请求的参数，采用json字符串
     * @param clazz   返回json对应的mode对象，class文件
     */
    public GsonRequest(int method, String url, Context context, String req, String apiMethod, Class<T> clazz, ResponseCallback<T> listener) {
        // The same callback object is handed to Volley as the error listener, so parse errors and
        // network failures reach it too.
        super(method, url, listener);
        this.clazz = clazz;
        this.mListener = new WeakReference<>(listener);
        this.context = context;
        this.req = req;
        ApiMethod = apiMethod;

        // Must run after context, req and ApiMethod are assigned, because it reads all three, and
        // after super, because it calls getUrl.
        initReqData();

        setSocketTimeout(SOCKET_TIMEOUT);
    }

    /**
     * 组装数据
     */
    private void initReqData() {
        ReqHeader reqHeader = new ReqHeader(context);
        // The timestamp comes from the locally stored system time and is formatted by DateUtils;
        // the same value feeds the AES key below.
        reqHeader.TimeStamp = DateUtils.requstTimeV2(SPManager.getSysTime(context));
        // A UUID string is 36 characters; removing its 4 hyphens leaves 32 hex characters, which
        // are then upper-cased.
        reqHeader.SecretKey = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The signature is the SHA-1 of the plaintext request, computed before the body is
        // encrypted.
        reqHeader.Sign = Sha1Cryptography.SHA1(req);
        reqHeader.ApiMethod = ApiMethod;
        reqHeader.Host = UrlUtils.getHost(getUrl());
        // When no login token is stored, a token produced by Utils.CreateInnerToken is sent
        // instead, so the header always carries a Token.
        if (TextUtils.isEmpty(SPManager.getToken(context))) {
            //没登录 传内部生成的令牌
            reqHeader.Token = Utils.CreateInnerToken(context);
        } else {
            reqHeader.Token = SPManager.getToken(context);
        }
        reqHeader.SystemCode = "ServantAndroid";
        // Unlike SecretKey, GroupId keeps its hyphens and original case.
        reqHeader.GroupId = UUID.randomUUID().toString();


        String reqjson = new GsonBuilder().disableHtmlEscaping().create().toJson(reqHeader);
        // The whole header JSON is RSA-encrypted with the inline public key and stored under
        // REQ_HEADER_KEY.
        headers.put(reqHeader.REQ_HEADER_KEY, RsaCryptography.encryptByPublicKey(context, reqjson,
                "<RSAKeyValue><Modulus>+sunKJ5fxT/iAPu1CDp7QTghVhb2iw7dH1CbQsuUZRHV3dbisP1BC3qDfDEcoVIyYimEmwgyvjWGgF+PObe2deM63wRlZAroMiRa6x4O0Mf0lhvqGuVHV0BeVvzeMl7qiPhxwi1bXbFyPtCWcryqaZ++yKFHfxCQFcoXr47SlBeWDG1qfa7Tza/P5jIqUzOMRbx/hfu2SEY0HdvHZuJ1vp8vFiqEVVkPoSwVH3yrTt6saFmssZVlcwqCnVkrR91l4OKemlsS86Nk6LQZDstQP5rjYW9y2peOp/xCdFrs6ZwVUdzK/nYvhblRDA2NBzvwp7gBga05CzvjXOpTSN80rQ==</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>"));
        // AES 密钥由随机 SecretKey 与时间戳派生
        aesKey = Utils.getMD5(reqHeader.SecretKey + DateUtils.requstTimeAes(context, reqHeader.TimeStamp));

        // The body sent on the wire is the JSON form of TranBoxReq, whose Value holds the AES
        // ciphertext of req.
        TranBoxReq tranBoxReq = new TranBoxReq();
        tranBoxReq.Value = AesCryptography.Encrypt(req, aesKey);
        body = new GsonBuilder().disableHtmlEscaping().create().toJson(tranBoxReq);

        // Logs the URL, the plaintext request (or "NULL" when empty) and the header map before any
        // network call.
        LogUtils.d(TAG + " URL", getUrl());
        LogUtils.d(TAG + " BEFOREBODY", (TextUtils.isEmpty(req)) ? "NULL" : req);
        LogUtils.d(TAG + " HEADER", (headers != null) ? new Gson().toJson(headers) : "NULL");

    }


    /**
     * 设置超时时间
     */
    private void setSocketTimeout(int timeout) {
        // With 0 retries, a request that times out fails after one 20-second attempt instead of
        // being re-sent.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(timeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        setRetryPolicy(defaultRetryPolicy);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        LogUtils.d(TAG + " BODY", (body == null) ? "NULL" : body);
        // body is assigned in the constructor, so the encrypted wrapper is what gets sent; the
        // super fallback applies only if body is null.
        return body != null ? body.getBytes() : super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the map built in initReqData, so the encrypted header is the only custom header
        // added here.
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    protected void deliverResponse(T response) {
        // The response is dropped when the listener has been collected or the request was canceled
        // before delivery.
        if (mListener.get() != null && !isCanceled()) {
            mListener.get().onResponse(response);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Response bytes are decoded as UTF-8 before any JSON parsing.
            String json = new String(response.data, "UTF-8");

            if (isEncrypt) {
                // Blanks are stripped with GsonUtils.replaceBlank before org.json parses the
                // reply.
                JSONObject jsonObject = new JSONObject(GsonUtils.replaceBlank(json));
                // isNull is true when Value is missing or JSON null; the raw reply is then mapped
                // to clazz as-is, for example an unwrapped error object.
                if (!jsonObject.isNull("Value")) {
                    json = jsonObject.getString("Value");
                    // Decrypts with the aesKey derived for this request's header, which ties each
                    // response to its own request.
                    json = AesCryptography.Decrypt(json, aesKey);
                }
            }
            LogUtils.d(TAG + " RESPONSE", json);
            // Gson maps the final JSON onto clazz by field name, and the cache headers are parsed
            // from the raw response.
            return Response.success(gson.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public String getBodyContentType() {
        // The body is always JSON, the TranBoxReq wrapper, so the content type is fixed.
        return CONTENT_TYPE_JSON;
    }
}
