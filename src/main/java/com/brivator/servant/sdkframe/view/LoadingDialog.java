/*
 * A spotted progress dialog in the Custom style, shown while requests run.
 */
package com.brivator.servant.sdkframe.view;

import android.app.Activity;

import com.brivator.servant.sdkframe.R;

import dmax.dialog.SpotsDialog;

/**
 * 请求进行中的等待框
 */
public class LoadingDialog extends SpotsDialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.Custom);
    }

    /**
     * 在界面线程上关闭
     */
    public void dismissMain(Activity activity) {
        // runOnUiThread runs the dismiss at once when already on the UI thread and queues it there
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
