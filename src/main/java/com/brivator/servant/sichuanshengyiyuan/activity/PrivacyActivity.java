/*
 * Shows the privacy policy screen and, when the agree button is tapped, hands RESULT_OK with a
 * boolean extra isAgreen set to true back to the activity that started it for a result, then
 * closes.
 */
package com.brivator.servant.sichuanshengyiyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivator.servant.sichuanshengyiyuan.R;

/**
 * 隐私保护政策：同意后把 isAgreen=true 交回登录页
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is reported only by this click; leaving by Back keeps Activity's
                // default RESULT_CANCELED, and the caller must read the same extra key.
                setResult(RESULT_OK, new Intent().putExtra("isAgreen", true));
                finish();
            }
        });
    }
}
