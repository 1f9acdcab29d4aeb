/*
 * After the base activity sets up the WebView, runs a silent login with the stored account id,
 * token and user name and a fixed organisation code. On success it stores any new token, writes
 * the config items as JSON and attaches a CA signing bridge to the page bridge. A failure is shown
 * as a toast.
 */
package com.brivator.servant.sichuanshengyiyuan.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.brivator.commsdk.utils.ConfigFileStore;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.req.SilentLoginParams;
import com.brivator.netclient.model.rsp.SilentLoginRsp;
import com.brivator.netclient.network.ErrorInfo;
import com.brivator.netclient.network.HttpLoad;
import com.brivator.netclient.network.ResponseCallback;
import com.brivator.servant.sdkframe.activity.SDKFrameMainActivity;
import com.brivator.servant.sichuanshengyiyuan.service.WebJsInterface;

/**
 * 主页面：静默登录取得客户端配置项后，接入CA签名
 */
public class MainActivity extends SDKFrameMainActivity {

    /**
     * Used as the request tag; every instance has the same value.
     */
    private final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates webView and webJsInterface, which the success callback relies on.
        super.onCreate(savedInstanceState);
        SilentLoginParams params = new SilentLoginParams();
        params.UserId = SPManager.getAccountId(this);
        params.OldToken = SPManager.getToken(this);
        params.UserName = SPManager.getUserName(this);
        // Fixed organisation code sent with each silent login from this app.
        params.OrganCode = "SCO100010";
        HttpLoad.servantSilentLogin(this, TAG, params, new ResponseCallback<SilentLoginRsp>() {
            @Override
            public void onRequestSuccess(SilentLoginRsp rsp) {
                // Returns quietly if the reply has no result or the activity is closing, so
                // nothing is saved or attached late.
                if (rsp.Result == null || isFinishing()) {
                    return;
                }
                // An empty or missing new token keeps the stored one.
                if (rsp.Result.NewToken != null && !rsp.Result.NewToken.isEmpty()) {
                    SPManager.saveToken(mcontext, rsp.Result.NewToken);
                }
                if (rsp.Result.ConfigItems != null) {
                    ConfigFileStore.writeToFile(mcontext, new Gson().toJson(rsp.Result.ConfigItems));
                }
                WebJsInterface caBridge = new WebJsInterface(mcontext);
                caBridge.setWebView(webView);
                // The CA bridge shares the same WebView and is handed to the page bridge only
                // after the login has succeeded.
                webJsInterface.setWebCASign(caBridge);
            }

            @Override
            public void onRequestFailed(ErrorInfo errorInfo) {
                ToastUtils.showLongToast(mcontext, "获取客户端配置失败:" + errorInfo.reason);
            }
        });
    }

    @Override
    protected Class<?> GetLoginClass() {
        return LoginActivity.class;
    }
}
