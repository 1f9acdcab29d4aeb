/*
 * Base activity that stores itself in its context fields and creates a loading dialog in onCreate.
 * It dismisses the dialog in onDestroy so the dialog does not outlive the window.
 */
package com.brivator.servant.sdkframe.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivator.servant.sdkframe.view.LoadingDialog;

/**
 * 各页面的基类：上下文与加载框
 */
public abstract class BaseActivity extends Activity {

    protected Context mcontext;
    protected Activity mActivity;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        mActivity = this;
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; a subclass that skips super.onCreate leaves this field
        // null.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
