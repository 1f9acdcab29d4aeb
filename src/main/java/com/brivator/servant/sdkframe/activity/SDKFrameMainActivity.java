/*
 * Hosts the workbench page in an X5 WebView and exposes a WebJsInterface to its scripts under the
 * name "android". Subclasses name the login activity, which is passed to the bridge along with
 * this class. The back key asks the page, through the bridge, whether it is on its home index,
 * then either finishes or steps back in page history. Permission results either retry a pending
 * image save or store a refused flag that SPManager's permission getters read.
 */
package com.brivator.servant.sdkframe.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.netclient.APIManager;
import com.brivator.servant.sdkframe.R;
import com.brivator.servant.sdkframe.model.WebJsConstants;
import com.brivator.servant.sdkframe.model.WebViewBusiness;
import com.brivator.servant.sdkframe.service.WebJsInterface;
import com.brivator.servant.sdkframe.utils.PermissionHelper;

/**
 * 主页面：X5 WebView 加载工作台，页面通过名为 android 的 WebJsInterface 调用本地功能
 */
public abstract class SDKFrameMainActivity extends BaseActivity {

    protected WebView webView;
    protected WebJsInterface webJsInterface;

    /**
     * 保存图片时等待存储权限的base64图片
     */
    public String base64Str;

    /**
     * what=1：加载msg.obj中的地址
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with another what or a null obj are ignored; loading runs on the main
            // looper.
            if (msg.what == 1 && msg.obj != null) {
                webView.loadUrl(msg.obj.toString());
            }
        }
    };

    protected abstract Class<?> GetLoginClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The WebView is created in code and added to the layout container, not declared in XML.
        webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.web_container)).addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, not in an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        // GetLoginClass is called here, during super.onCreate, so a subclass's answer must not
        // depend on state set later in its own onCreate.
        webJsInterface = new WebJsInterface(this, GetLoginClass(), getClass());
        webJsInterface.setWebView(webView);
        // The bridge is registered before the first page load, so the page's scripts can find it
        // from the start.
        webView.addJavascriptInterface(webJsInterface, "android");
        webView.loadUrl(APIManager.Servant.getServantMHost());
    }

    /**
     * 返回键：先问页面是否在首页，是则退出，否则页面回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The answer arrives asynchronously; the key event is consumed right away in either
            // case.
            webJsInterface.IsHomeIndex(new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Only the exact string "true" finishes the activity; any other value,
                    // including null, goes back in page history.
                    if ("true".equals(value)) {
                        finish();
                    } else {
                        webJsInterface.goHistory();
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results count as not granted; otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == PermissionHelper.PERMISSION_REQUEST_READSTORAGE3) {
            if (granted) {
                // 权限已有，重新走保存流程
                WebViewBusiness business = new WebViewBusiness();
                business.BusType = WebJsConstants.BUSTYPE_SAVE_BASE64_IMG;
                business.BusContent = base64Str;
                webJsInterface.invokeAndroid(new Gson().toJson(business));
            } else {
                // Storing false makes later checks send the user to settings instead of asking
                // again.
                SPManager.setPermission(this, SPManager.STORAGE_PERMISSION, false);
            }
        } else if (requestCode == PermissionHelper.PERMISSION_REQUEST_AUDIO && !granted) {
            SPManager.setPermission(this, SPManager.AUDIO_PERMISSION, false);
        } else if (requestCode == PermissionHelper.PERMISSION_REQUEST_VIDEO && !granted) {
            SPManager.setPermission(this, SPManager.CAMERA_PERMISSION, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which then dismisses the loading
        // dialog.
        webView.destroy();
        super.onDestroy();
    }
}
