/*
 * SMS step page that supplies its layout, binds views into base-class fields and routes clicks to
 * base-class actions. It looks up the account when the phone field loses focus with text in it,
 * and once at start if a user name is already known. The next page is the SMS login activity.
 */
package com.brivator.servant.sichuanshengyiyuan.activity;

import android.text.TextUtils;
import android.view.View;

import com.brivator.servant.sdkframe.activity.SDKFrameGetSMSActivity;
import com.brivator.servant.sichuanshengyiyuan.R;

/**
 * 短信登录第一步：查账号、图形验证码、获取短信验证码
 */
public class GetSMSActivity extends SDKFrameGetSMSActivity {

    @Override
    protected int GetSMSLayout() {
        return R.layout.activity_get_sms;
    }

    @Override
    protected void initView() {
        edt_login_phone = findViewById(R.id.edt_login_phone);
        edt_login_code = findViewById(R.id.edt_login_code);
        iv_login_code = findViewById(R.id.iv_login_code);
        btn_get_sms = findViewById(R.id.btn_get_sms);
        nav_but_back = findViewById(R.id.nav_but_back);
        // The activity is the click listener for all three views and dispatches by id in onClick.
        iv_login_code.setOnClickListener(this);
        btn_get_sms.setOnClickListener(this);
        nav_but_back.setOnClickListener(this);
        // 输入账号后（离开输入框时）查询账号
        edt_login_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Skips the lookup when focus leaves an empty field, so no query is sent without
                // an account.
                if (!hasFocus && !TextUtils.isEmpty(edt_login_phone.getText())) {
                    GetUserInfoByAccount();
                }
            }
        });
        // userName comes from the base class; when it is present it is filled in and looked up at
        // once, without waiting for a focus change.
        if (!TextUtils.isEmpty(userName)) {
            edt_login_phone.setText(userName);
            GetUserInfoByAccount();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_sms) {
            GetSMSCodeBtnClick();
        } else if (id == R.id.iv_login_code) {
            GetValidCode();
        } else if (id == R.id.nav_but_back) {
            finish();
        }
    }

    @Override
    protected Class<?> GetSMSLoginClass() {
        return SMSLoginActivity.class;
    }
}
