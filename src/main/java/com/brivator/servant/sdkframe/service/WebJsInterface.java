/*
 * Bridges a web page in a Tencent X5 WebView and the native app in both directions. The page calls
 * invokeAndroid with a JSON WebViewBusiness string, which is parsed and dispatched by BusType on
 * the UI thread to logout, re-login, navigation, token, permission, image-saving or CA handlers.
 * Native code talks back through IsHomeIndex, CaSignCallBack and goHistory, which serialize an
 * envelope and evaluate invokeJs on the page. The Context must be an Activity, and reLogin and
 * SaveBase64Img further need it to be SDKFrameMainActivity. setWebView must be called, and
 * setWebCASign as well for CA requests, before the page sends messages that use them.
 */
package com.brivator.servant.sdkframe.service;

import android.app.Activity;
import android.app.Dialog;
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
import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.commsdk.utils.Utils;
import com.brivator.netclient.APIManager;
import com.brivator.netclient.model.req.VerifyTokenValidParams;
import com.brivator.netclient.model.rsp.VerifyTokenValidRsp;
import com.brivator.netclient.network.ErrorInfo;
import com.brivator.netclient.network.HttpLoad;
import com.brivator.netclient.network.ResponseCallback;
import com.brivator.servant.sdkframe.activity.SDKFrameMainActivity;
import com.brivator.servant.sdkframe.model.WebJsConstants;
import com.brivator.servant.sdkframe.model.WebViewBusiness;
import com.brivator.servant.sdkframe.utils.PermissionHelper;
import com.brivator.servant.sdkframe.view.CustomDialog;

public class WebJsInterface {

    private String TAG = "WebJsInterface";

    private Context context;
    private WebCASign webCASign;
    private WebView webView;
    /**
     * loginClass is the screen opened whenever logout happens or a session cannot be verified.
     */
    private Class<?> loginClass;
    private Class<?> mainClass;

    public WebJsInterface(Context mContext,Class<?> mloginClass,Class<?> mmainClass){
        this.context = mContext;
        this.loginClass = mloginClass;
        this.mainClass = mmainClass;
    }

    public void setWebCASign(WebCASign pWebCASign){
        this.webCASign = pWebCASign;
    }

    public void setWebView(WebView pwebView){
        this.webView = pwebView;
    }

    /**
     * 调用Android服务
     */
    @JavascriptInterface
    public void invokeAndroid(final String req){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsing and every handler run inside runOnUiThread because bridge calls arrive
                // off the UI thread, and the handlers touch views and start activities.
                WebViewBusiness webViewBusiness = new Gson().fromJson(req,WebViewBusiness.class);
                // The checks are separate ifs, but the constants are distinct strings, so at most
                // one branch runs; any other BusType, such as homeIndex, is ignored.
                String BusType = webViewBusiness.BusType;
                //退出登录
                if (WebJsConstants.BUSTYPE_LOGINOUT.equals(BusType)){
                    LoginOut(webViewBusiness.BusContent);
                }
                //下载CA证书
                if (WebJsConstants.BUSTYPE_DOWNCERT.equals(BusType)){
                    // webCASign is whatever setWebCASign stored; both CA actions depend on it
                    // having been set.
                    webCASign.DownLoadCA();
                }
                //调用CA签名服务
                if (WebJsConstants.BUSTYPE_CASIGN.equals(BusType)){
                    webCASign.SignData(webViewBusiness.BusContent);
                }
                //重新登录
                if (WebJsConstants.BUSTYPE_RELOGIN.equals(BusType)){
                    reLogin(webViewBusiness.BusContent);
                }
                //返回上一页
                if (WebJsConstants.BUSTYPE_GOHISTORY.equals(BusType)){
                    GoHistory(webViewBusiness.BusContent);
                }
                //刷新Token
                if (WebJsConstants.BUSTYPE_REFRESHUSERTOEKN.equals(BusType)){
                    RefreshToken(webViewBusiness.BusContent);
                }

                //显示版本
                if (WebJsConstants.BUSTYPE_SHOWVER.equals(BusType)){
                    ShowVersion();
                }

                //申请摄像头权限
                if(WebJsConstants.BUSTYPE_REQUEST_PERMISSION_VIDEO.equals(BusType)){
                    RequestPermissionVideo();
                }

                //申请语音权限
                if(WebJsConstants.BUSTYPE_REQUEST_PERMISSION_AUDIO.equals(BusType)){
                    RequestPermissionAudio();
                }

                //保存图片
                if(WebJsConstants.BUSTYPE_SAVE_BASE64_IMG.equals(BusType)){
                    SaveBase64Img(webViewBusiness.BusContent);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void LoginOut(String param){
        // The android bridge is removed first, so the page cannot send further requests while
        // logout proceeds.
        webView.removeJavascriptInterface("android");
        // A null or empty message logs out at once: the token is overwritten with an empty string
        // and the login screen replaces this activity. Any other text is shown in a dialog, and
        // the same steps run only when its button is pressed.
        if (param == null || param.isEmpty()){
            SPManager.saveToken(context,"");
            //跳转到登录页面
            Intent intent = new Intent(context,loginClass);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
        else{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(param);
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SPManager.saveToken(context,"");
                    //跳转到登录页面
                    Intent intent = new Intent(context,loginClass);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    private void ShowVersion(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The version shown is a fixed string, not read from the package.
        builder.setMessage("当前版本号：1.0.9");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 重新登录
     */
    public void reLogin(final String backUrl){
        // 先验证token是否有效
        if (!TextUtils.isEmpty(SPManager.getToken(context))) {
            // Only a stored token is sent for server verification; with no token the login screen
            // opens directly.
            VerifyTokenValidParams params = new VerifyTokenValidParams();
            params.Token = SPManager.getToken(context);
            params.UserName = SPManager.getUserName(context);
            HttpLoad.verifyTokenValid(context, TAG, params, new ResponseCallback<VerifyTokenValidRsp>() {
                @Override
                public void onRequestSuccess(VerifyTokenValidRsp result) {
                    // url becomes backUrl when one is given, otherwise the current page URL. It is
                    // handed to the main activity's mHandler as a what=1 message, while the
                    // WebView itself reloads its current URL.
                    String url = webView.getUrl();
                    if (!TextUtils.isEmpty(backUrl)) {
                        url = backUrl;
                    }
                    webView.loadUrl(webView.getUrl());
                    Message message = new Message();
                    message.what = 1;
                    message.obj = url;
                    ((SDKFrameMainActivity)context).mHandler.sendMessage(message);
                }

                @Override
                public void onRequestFailed(ErrorInfo errorInfo) {
                    // A failed verification, for any reason the callback reports, sends the user
                    // back to the login screen.
                    ToastUtils.showLongToast(context,"验证失败:"+errorInfo.reason);

                    //跳转到登录页面
                    Intent intent = new Intent(context,loginClass);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
            });
        }
        else {
            //跳转到登录页面
            Intent intent = new Intent(context,loginClass);
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    }


    /**
     * 返回上一页
     */
    public void GoHistory(String param){
        // With no target URL the WebView steps back in history, or, at the start of its history,
        // loads the service index page on the servant host; a non-empty param is loaded directly
        // as a URL.
        if (param == null || "".equals(param)){
            if(webView.canGoBack()){
                webView.goBack();
            }
            else{
                webView.loadUrl(APIManager.Servant.getServantMHost()+"MyService/Index?key=Serviceing");
            }
        }
        else{
            webView.loadUrl(param);
        }
    }

    public void RefreshToken(String param){
        // The page supplies the new token, which replaces the stored one unchanged.
        SPManager.saveToken(context,param);
    }

    /**
     * 申请摄像头权限
     */
    public void RequestPermissionVideo(){
        // Only triggers the permission check; nothing is reported back to the page.
        PermissionHelper.CheckVideoPermission(context, new PermissionHelper.PermissionResult() {
            @Override
            public void CallBack(boolean request) {

            }
        });
    }

    /**
     * 申请语音权限
     */
    public void RequestPermissionAudio(){
        PermissionHelper.CheckAudioPermission(context, new PermissionHelper.PermissionResult() {
            @Override
            public void CallBack(boolean request) {

            }
        });
    }

    /**
     * 保存base64图片
     *
     * @param base64Str base64图片串
     */
    private void SaveBase64Img(final String base64Str) {
        ((SDKFrameMainActivity)context).base64Str = base64Str;
        // The string is stored on the main activity before the check, and the permission result
        // then decides the outcome. If permission is granted, Utils.saveBase64Img writes the
        // image, and a confirmation that ignores outside touches appears only if writing
        // succeeded. If it is denied, a toast is shown.
        PermissionHelper.CheckStoragePermission(context, PermissionHelper.PERMISSION_REQUEST_READSTORAGE3, new PermissionHelper.PermissionResult() {
            @Override
            public void CallBack(boolean flag) {
                if (flag) {
                    boolean saved = Utils.saveBase64Img(base64Str, context);
                    if (saved) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(context);
                        builder.setMessage("图片已保存，请在本地相册查看");
                        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        Dialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                } else {
                    ToastUtils.showShortToast(context, "没有读取存储权限，无法下载更新!");
                }
            }
        });
    }

    /**
     * 是否返回首页
     */
    public void IsHomeIndex(ValueCallback mValueCallback){
        // BusContent stays null here, and Gson omits null fields by default, so the page receives
        // {"BusType":"homeIndex"}; its return value goes to mValueCallback.
        WebViewBusiness webViewBusiness = new WebViewBusiness();
        webViewBusiness.BusType = WebJsConstants.BUSTYPE_HOMEINDEX;

        String BusContent = new Gson().toJson(webViewBusiness);
        webView.evaluateJavascript("javascript:invokeJs(" + BusContent + ")",mValueCallback);
    }

    /**
     * 原生CA成功后回调给页面
     */
    public void CaSignCallBack(String msspID,String cert,String SignResult){
        WebViewBusiness webViewBusiness = new WebViewBusiness();
        webViewBusiness.BusType = WebJsConstants.BUSTYPE_CASIGN_CALLBACK;

        // BusContent is itself JSON text built by formatting: msspID "a", cert "b" and result "c"
        // give {"msspID":"a","cert":"b","signResult":"c"}. Gson then serializes it as a quoted
        // string inside the envelope, so the page receives BusContent as a string it must parse.
        String content = "{\"msspID\":\"%s\",\"cert\":\"%s\",\"signResult\":\"%s\"}";
        webViewBusiness.BusContent = String.format(content,msspID,cert,SignResult);

        String BusContent = new Gson().toJson(webViewBusiness);
        webView.evaluateJavascript("javascript:invokeJs(" + BusContent + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    /**
     * 返回上一页
     */
    public void goHistory(){
        WebViewBusiness webViewBusiness = new WebViewBusiness();
        webViewBusiness.BusType = WebJsConstants.BUSTYPE_GOHISTORY;

        String BusContent = new Gson().toJson(webViewBusiness);
        webView.evaluateJavascript("javascript:invokeJs(" + BusContent + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript delivers the page's return value as JSON text, so only a
                // JavaScript true arrives as "true"; false, undefined or any other result reloads
                // the servant host root instead.
                if(!"true".equals(value)){
                    webView.loadUrl(APIManager.Servant.getServantMHost());
                }
            }
        });
    }
}
