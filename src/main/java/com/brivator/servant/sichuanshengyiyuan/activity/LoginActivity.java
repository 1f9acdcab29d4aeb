/*
 * Login screen that binds its layout views into base-class fields and sends clicks to base-class
 * actions. These are login, refreshing the captcha image, opening the privacy page for a result,
 * and switching to SMS login. After login it goes to MainActivity.
 */
package com.brivator.servant.sichuanshengyiyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.brivator.servant.sdkframe.activity.SDKFrameLoginActivity;
import com.brivator.servant.sichuanshengyiyuan.R;

/**
 * 启动页：用户名密码+图形验证码登录
 */
public class LoginActivity extends SDKFrameLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set after super.onCreate so that the view lookups below find this
        // layout.
        setContentView(R.layout.activity_login);
        edt_login_phone = findViewById(R.id.edt_login_phone);
        edt_login_password = findViewById(R.id.edt_login_password);
        edt_login_code = findViewById(R.id.edt_login_code);
        iv_login_code = findViewById(R.id.iv_login_code);
        ck_user_know = findViewById(R.id.ck_user_know);
        tv_user_know = findViewById(R.id.tv_user_know);
        tv_login_forget = findViewById(R.id.tv_login_forget);
        btn_login = findViewById(R.id.btn_login);
        iv_login_code.setOnClickListener(this);
        tv_user_know.setOnClickListener(this);
        tv_login_forget.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        // Returning false lets the touch go on to the click listener, so login still fires after
        // btnLoginTouch has seen the event.
        btn_login.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                btnLoginTouch(event);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.iv_login_code) {
            GetValidCode();
        } else if (id == R.id.tv_user_know) {
            // READ_STATU is the request code under which the privacy page's result returns.
            startActivityForResult(new Intent(this, PrivacyActivity.class), READ_STATU);
        } else if (id == R.id.tv_login_forget) {
            smsLogin(GetSMSActivity.class);
        }
    }

    @Override
    protected Class<?> GetMainClass() {
        return MainActivity.class;
    }
}
