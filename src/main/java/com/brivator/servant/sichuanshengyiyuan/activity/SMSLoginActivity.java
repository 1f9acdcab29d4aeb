/*
 * Second step of SMS sign-in: binds the layout's views into fields inherited from
 * SDKFrameSMSLoginActivity, shows the inherited mobileNumber, starts the inherited countdown
 * thread, and submits the code through loginIn once six characters are typed. Clicks are routed by
 * view id to the base class's timer and tips handlers or to finish. The thread is interrupted in
 * onDestroy, and GetMainClass names the screen the base class opens after sign-in.
 */
package com.brivator.servant.sichuanshengyiyuan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brivator.servant.sdkframe.activity.SDKFrameSMSLoginActivity;
import com.brivator.servant.sichuanshengyiyuan.R;

/**
 * 短信登录第二步：120秒倒计时，输入6位短信验证码后登录
 */
public class SMSLoginActivity extends SDKFrameSMSLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls, and the fields must be
        // assigned before the listeners and the timer use them.
        setContentView(R.layout.activity_sms_login);
        nav_but_back = findViewById(R.id.nav_but_back);
        tv_tips = findViewById(R.id.tv_tips);
        tv_phone = findViewById(R.id.tv_phone);
        tv_timer = findViewById(R.id.tv_timer);
        final EditText edt_sms_code = findViewById(R.id.edt_sms_code);
        tv_phone.setText(mobileNumber);
        nav_but_back.setOnClickListener(this);
        tv_tips.setOnClickListener(this);
        tv_timer.setOnClickListener(this);
        edt_sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on exactly six characters, so each edit that brings the length back to six
                // submits again, while a seventh character submits nothing.
                if (s.length() == 6) {
                    loginIn(s.toString());
                }
            }
        });
        // Started last, after tv_timer is bound; the tests watch that view's text go from (120S)
        // to (重新获取).
        myCountTimer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_timer) {
            tvTimerClick();
        } else if (id == R.id.tv_tips) {
            alertDialogTips();
        } else if (id == R.id.nav_but_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupted before super.onDestroy so the countdown thread stops with the screen instead
        // of outliving it.
        myCountTimer.interrupt();
        super.onDestroy();
    }

    @Override
    protected Class<?> GetMainClass() {
        // The test expects MainActivity to be the activity started after a successful code entry.
        return MainActivity.class;
    }
}
