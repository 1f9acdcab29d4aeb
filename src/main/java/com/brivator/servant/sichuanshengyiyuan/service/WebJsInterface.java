/*
 * Bridges the embedded web page and the app. The page calls invokeAndroid with a JSON
 * WebViewBusiness, which is parsed on the UI thread and dispatched by BusType to the logout,
 * certificate download, signing, re-login, navigation or token update handlers. Replies go the
 * other way as evaluateJavascript calls to the page's invokeJs function, each carrying a
 * serialized WebViewBusiness. The held Context is cast to Activity, and in reLogin to
 * MainActivity. setWebView must be called before any handler that touches webView runs.
 */
package com.brivator.servant.sichuanshengyiyuan.service;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.sylanor.ca.BJCAManager;
import com.brivator.commsdk.utils.ConfigFileStore;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.CfgKeyConst;
import com.brivator.netclient.model.req.VerifyTokenValidParams;
import com.brivator.netclient.model.rsp.VerifyTokenValidRsp;
import com.brivator.netclient.network.ErrorInfo;
import com.brivator.netclient.network.HttpLoad;
import com.brivator.netclient.network.ResponseCallback;
import com.brivator.servant.sdkframe.service.WebCASign;
import com.brivator.servant.sichuanshengyiyuan.activity.LoginActivity;
import com.brivator.servant.sichuanshengyiyuan.activity.MainActivity;
import com.brivator.servant.sichuanshengyiyuan.model.WebJsConstants;
import com.brivator.servant.sichuanshengyiyuan.model.WebViewBusiness;
import com.brivator.servant.sichuanshengyiyuan.utils.BJCASignHelper;

/**
 * Also implements WebCASign, so native callers reach the same download and signing paths that the
 * page triggers.
 */
public class WebJsInterface implements WebCASign {

    private WebView webView;
    private Context context;
    private String TAG = "WebJsInterface";
    private BJCAManager bjcaManager;

    /**
     * The context must be an Activity, because the handlers cast it to run on the UI thread and to
     * finish it.
     */
    public WebJsInterface(Context context) {
        this.context = context;
        // On its first call this builds the shared manager, which reads the CA configuration;
        // every call rebinds the manager's context to this one.
        bjcaManager = BJCAManager.getInstance(context);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void DownLoadCA() {
        downCACert();
    }

    @Override
    public void SignData(String SignData) {
        caSign(SignData);
    }

    /**
     * Called from page script. The dispatch is posted to the UI thread because the handlers show
     * dialogs, start activities and drive the WebView. The BusType checks are independent but
     * distinct, so at most one handler runs, and unmatched types such as imageTextMsg do nothing.
     */
    @JavascriptInterface
    public void invokeAndroid(final String req) {
        //将body转为gson的WebViewBusiness对象
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gson fills the fields by name, so the page's JSON keys must be exactly BusType
                // and BusContent.
                WebViewBusiness business = new Gson().fromJson(req, WebViewBusiness.class);
                //退出系统
                if (WebJsConstants.BUSTYPE_LOGINOUT.equals(business.BusType)) {
                    LoginOut(business.BusContent);
                }

                //下载证书
                if (WebJsConstants.BUSTYPE_DOWNCERT.equals(business.BusType)) {
                    downCACert();
                }

                //CA签名
                if (WebJsConstants.BUSTYPE_CASIGN.equals(business.BusType)) {
                    caSign(business.BusContent);
                }

                //重新登录
                if (WebJsConstants.BUSTYPE_RELOGIN.equals(business.BusType)) {
                    reLogin(business.BusContent);
                }

                //回退
                if (WebJsConstants.BUSTYPE_GOHISTORY.equals(business.BusType)) {
                    GoHistory(business.BusContent);
                }

                //更新Token
                if (WebJsConstants.BUSTYPE_REFRESHUSERTOEKN.equals(business.BusType)) {
                    RefreshToken(business.BusContent);
                }
            }
        });
    }

    /**
     * 服务端退出系统
     */
    public void LoginOut(String content) {
        // Detaches the bridge named android first, so the page cannot send further calls while
        // logout proceeds.
        webView.removeJavascriptInterface("android");//移除js调用接口
        // If there is a message, clearing the token and opening the login page wait for the user
        // to press the dialog button; with null or empty content they happen at once.
        if (content != null && !content.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(content);
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //清空Token
                    SPManager.saveToken(context, "");
                    //跳转到登录页
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
            builder.create().show();
        } else {
            //清空Token
            SPManager.saveToken(context, "");
            //跳转到登录页
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }

    /**
     * 重新登录：校验Token，有效则重新加载页面，否则跳转到登录页
     */
    public void reLogin(final String backUrl) {
        // Without a stored token there is nothing to verify, so the user goes straight to the
        // login page.
        if (!TextUtils.isEmpty(SPManager.getToken(context))) {
            VerifyTokenValidParams verifyTokenValidParams = new VerifyTokenValidParams();
            verifyTokenValidParams.Token = SPManager.getToken(context);
            verifyTokenValidParams.UserName = SPManager.getUserName(context);
            // The server checks the stored token together with the stored user name; the callbacks
            // run later, which is why backUrl is final.
            HttpLoad.verifyTokenValid(context, TAG, verifyTokenValidParams, new ResponseCallback<VerifyTokenValidRsp>() {
                @Override
                public void onRequestSuccess(VerifyTokenValidRsp rsp) {
                    // url starts as the current page and becomes backUrl when one is given. The
                    // current page is then reloaded, and url goes to MainActivity's handler as
                    // message 1 in obj.
                    String url = webView.getUrl();
                    if (!TextUtils.isEmpty(backUrl)) {
                        url = backUrl;
                    }
                    webView.loadUrl(webView.getUrl());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = url;
                    ((MainActivity) context).mHandler.sendMessage(msg);
                }

                @Override
                public void onRequestFailed(ErrorInfo errInfo) {
                    ToastUtils.showLongToast(context, "验证失败:" + errInfo.reason);
                    //跳转到登录页
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        } else {
            //跳转到登录页
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }
    }


    public void GoHistory(String content) {
        // Null or empty content means going back in the WebView history, or loading the configured
        // mobile host page when there is no history. Any other content is loaded as a URL.
        if (content == null || "".equals(content)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.loadUrl(ConfigFileStore.getItemValue(context, CfgKeyConst.ServantMobileHost));
            }
        } else {
            webView.loadUrl(content);
        }
    }


    public void RefreshToken(String content) {
        SPManager.saveToken(context, content);
    }

    private void caSign(String signContent) {
        // Signing is asynchronous. On success the msspID, certificate and signature are pushed to
        // the page through CaSignCallBack; on failure only a toast shows the error code and
        // message.
        BJCASignHelper caSignHelper = BJCASignHelper.getInstance(context);

        //签名
        caSignHelper.caSign(signContent, new BJCAManager.BJCACallBack() {
            @Override
            public void signSuccess(String msspID, String cert, String signResult) {
                CaSignCallBack(msspID, cert, signResult);
            }

            @Override
            public void signFailed(String errTitle, String errCode, String errMsg) {
                ToastUtils.showLongToast(context, String.format("签名失败(errorCode=%s):%s", errCode, errMsg));
            }
        });
    }

    //下载CA证书
    private void downCACert() {
        BJCASignHelper caSignHelper = BJCASignHelper.getInstance(context);

        //下载CA证书
        String userName = SPManager.getCAUserId(context);
        // The CA user id saved in preferences is passed as the user name.
        caSignHelper.downCert(userName, "");
    }

    /**
     * Sends a homeIndex request with no content to the page's invokeJs and hands whatever it
     * returns to callback unchanged.
     */
    public void IsHomeIndex(ValueCallback callback) {
        WebViewBusiness business = new WebViewBusiness();
        business.BusType = WebJsConstants.BUSTYPE_HOMEINDEX;
        webView.evaluateJavascript("javascript:invokeJs(" + new Gson().toJson(business) + ")", callback);
    }

    /**
     * BusContent is itself a JSON string, so the page must parse it a second time. For msspID u1
     * the outer message begins {"BusType":"caSignCallBack","BusContent":"{\"msspID\":\"u1\", and
     * the result of invokeJs is ignored.
     */
    private void CaSignCallBack(String msspID, String cert, String signResult) {
        WebViewBusiness business = new WebViewBusiness();
        business.BusType = WebJsConstants.BUSTYPE_CASIGN_CALLBACK;
        business.BusContent = String.format("{\"msspID\":\"%s\",\"cert\":\"%s\",\"signResult\":\"%s\"}", msspID, cert, signResult);
        webView.evaluateJavascript("javascript:invokeJs(" + new Gson().toJson(business) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String resultValue) {
            }
        });
    }

    /**
     * Lets the page handle going back first. Unless invokeJs returns the string true, the app
     * loads the configured mobile host page instead.
     */
    public void goHistory() {
        WebViewBusiness business = new WebViewBusiness();
        business.BusType = WebJsConstants.BUSTYPE_GOHISTORY;
        webView.evaluateJavascript("javascript:invokeJs(" + new Gson().toJson(business) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String resultValue) {
                if (!"true".equals(resultValue)) {
                    webView.loadUrl(ConfigFileStore.getItemValue(context, CfgKeyConst.ServantMobileHost));
                }
            }
        });
    }
}
