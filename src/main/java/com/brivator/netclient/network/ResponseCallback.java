/*
 * Adapts Volley's success and error listeners into one pair of callbacks. Successful HTTP replies
 * of either base response type are checked for a business code. A nonzero code, a null body or a
 * Volley error each becomes an ErrorInfo with a readable reason.
 */
package com.brivator.netclient.network;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.brivator.netclient.model.base.BaseRsp;
import com.brivator.netclient.model.base.ResponseBase;

/**
 * 请求回调：既是Volley的结果监听也是错误监听。业务码Code不为0的应答与所有网络错误都走onRequestFailed
 */
public abstract class ResponseCallback<T> implements Response.Listener<T>, Response.ErrorListener {

    public abstract void onRequestSuccess(T t);

    public abstract void onRequestFailed(ErrorInfo errorInfo);

    @Override
    public void onResponse(T response) {
        // Responses of other types keep code 0 and are judged only on whether they are non-null.
        int code = 0;
        String msg = null;
        if (response instanceof BaseRsp) {
            code = ((BaseRsp) response).Code;
            msg = ((BaseRsp) response).CodeMsg;
        } else if (response instanceof ResponseBase) {
            code = ((ResponseBase) response).Code;
            msg = ((ResponseBase) response).CodeMsg;
        }
        if (code != 0) {
            // An empty or missing server message is replaced by the code; for example, Code 5 with
            // no CodeMsg gives "请求失败(Code=5)".
            onRequestFailed(new ErrorInfo(msg == null || msg.isEmpty() ? "请求失败(Code=" + code + ")" : msg));
        } else if (response == null) {
            onRequestFailed(new ErrorInfo("返回数据为空"));
        } else {
            onRequestSuccess(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String reason;
        if (error instanceof TimeoutError) {
            reason = "网络请求超时";
        } else if (error instanceof NoConnectionError) {
            reason = "网络连接失败";
        } else if (error instanceof ParseError) {
            reason = "返回数据解析失败";
        } else if (error.networkResponse != null) {
            reason = "服务器错误(" + error.networkResponse.statusCode + ")";
        } else {
            reason = "网络错误:" + error.getMessage();
        }
        onRequestFailed(new ErrorInfo(reason));
    }
}
