/*
 * Holds one process-wide Volley queue, built lazily from the application context, through which
 * requests are tagged and enqueued. Its HTTP stack rewrites each URL just before sending and reads
 * the system property every time, so setting the property affects later requests without
 * rebuilding the queue.
 */
package com.brivator.netclient.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的Volley请求队列。
 * 设置项：系统属性 servant.api.base（如 http://127.0.0.1:8080）不为空时，
 * https://xxx.servant.example/ 开头的接口地址改发到该地址；未设置时地址不变
 */
public class HttpUtils {

    public static final String API_BASE_PROPERTY = "servant.api.base";

    private static HttpUtils instance;
    private final RequestQueue queue;

    private HttpUtils(Context context) {
        // The application context is used so the singleton does not hold on to an activity.
        queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                String base = System.getProperty(API_BASE_PROPERTY);
                if (base == null || base.isEmpty()) {
                    return url;
                }
                return url.replaceFirst("^https?://[^/]+\\.servant\\.example", base);
            }
        }));
    }

    /**
     * Synchronized so two threads cannot both build a queue; the context from the first call is
     * the one used.
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HttpUtils(context);
        }
        return instance;
    }

    public <T> void request(Object tag, Request<T> request) {
        // The tag is set before the request is added, so it is in place when the queue dispatches
        // the request.
        request.setTag(tag);
        queue.add(request);
    }
}
