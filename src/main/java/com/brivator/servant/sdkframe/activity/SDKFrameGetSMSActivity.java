/*
 * Drives the screen that asks for an SMS verification code before an SMS login, with the layout,
 * view binding and next screen left to subclasses. Each resume loads a new graphic captcha, and at
 * most MAXCOUNT captchas can load before a background timer resets the count. An account lookup on
 * the typed name stores the mobile number and sets flag, and only a set flag lets the SMS request
 * go out. A successful SMS request opens the class from GetSMSLoginClass, passing userName,
 * mobilePhone and randomKey.
 */
package com.brivator.servant.sdkframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brivator.commsdk.utils.Base64Image;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.req.GetSMSVerifyCodeParams;
import com.brivator.netclient.model.req.GetUserByOrganParams;
import com.brivator.netclient.model.rsp.GetGraphicVerifyCodeResult;
import com.brivator.netclient.model.rsp.GetSMSVerifyCodeResult;
import com.brivator.netclient.model.rsp.UserDtoRsp;
import com.brivator.netclient.network.ErrorInfo;
import com.brivator.netclient.network.HttpLoad;
import com.brivator.netclient.network.ResponseCallback;
import com.brivator.servant.sdkframe.R;

import dmax.dialog.SpotsDialog;

import java.util.UUID;

public abstract class SDKFrameGetSMSActivity extends BaseActivity implements View.OnClickListener {

    private final int REQUEST = 1001;
    private static final int PERMISSION_REQUEST = 1001;
    /**
     * Set true only when the latest account lookup returned Code 0, and starts false, so a click
     * before any lookup shows the "account does not exist" toast.
     */
    private boolean flag = false;
    protected EditText edt_login_phone;
    protected EditText edt_login_code;
    protected ImageView iv_login_code;
    protected Button btn_get_sms;
    protected ImageButton nav_but_back;

    private SpotsDialog mDialog;

    protected String userName;

    /**
     * Id of the captcha image on screen, sent with the typed answer so the server can pair them;
     * replaced on every successful captcha fetch.
     */
    protected String verifyCodeId;
    protected String randomKey;
    protected String mobilePhone;
    private String TAG;
    /**
     * Successful captcha fetches since the last reset, compared against MAXCOUNT.
     */
    private int CodeCount = 0;
    private int MAXCOUNT = 5;
    private Thread CodeThread;
    /**
     * Reset delay in milliseconds, so 10000 is ten seconds.
     */
    private int WAITTIME = 10000;
    private int requestCode;


    protected abstract int GetSMSLayout();

    protected abstract void initView();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so its view lookups find the widgets.
        setContentView(GetSMSLayout());
        userName = getIntent().getStringExtra("userName");
        TAG = getLocalClassName();
        // initView must assign edt_login_code and iv_login_code, because onResume runs next and
        // GetValidCode uses both.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetValidCode();
    }

    /**
     * 等待一段时间后重置验证码获取次数
     */
    private void StartThread() {
        // The null check keeps one reset timer at a time, so hitting the cap again during the wait
        // neither starts a second thread nor extends the wait.
        if (CodeThread == null) {
            CodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(WAITTIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The reset is posted to the UI thread so CodeCount and CodeThread are only
                    // written on the thread where GetValidCode reads them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CodeCount = 0;
                            CodeThread = null;
                        }
                    });
                }
            });
            CodeThread.start();
        }
    }

    public void displayDialog() {
        mDialog = new SpotsDialog(this, R.style.Custom);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void HideSoftInput(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected abstract Class<?> GetSMSLoginClass();

    protected void GetSMSCodeBtnClick() {
        if (flag) {
            getSMSCode();
        } else {
            ToastUtils.showLongToast(mcontext, "当前账号不存在，请重新输入");
        }
    }

    /**
     * 获取验证码
     */
    protected void GetValidCode() {
        // The old answer belongs to the old image, so it is cleared before the limit check.
        edt_login_code.setText("");
        // Example: with MAXCOUNT 5, five successful fetches make the sixth call toast and start
        // the timer; ten seconds later the count is 0 and the next call fetches again.
        if (CodeCount >= MAXCOUNT) {
            ToastUtils.showShortToast(this, "验证码获取太频繁，请稍后重试!");
            StartThread();
            return;
        }

        HttpLoad.getGraphicVerifyCode(this, TAG, new ResponseCallback<GetGraphicVerifyCodeResult>() {
            @Override
            public void onRequestSuccess(GetGraphicVerifyCodeResult rsp) {
                // Only successful fetches count, so failed requests use up none of the limit.
                CodeCount++;
                verifyCodeId = rsp.Result.GraphicVerifyCodeId;
                Bitmap bitmap = Base64Image.stringtoBitmap(rsp.Result.Base64Code);
                // If the Base64 text does not decode, the image view keeps its previous picture.
                if (bitmap != null) {
                    iv_login_code.setImageBitmap(bitmap);
                    iv_login_code.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onRequestFailed(ErrorInfo error) {
                ToastUtils.showShortToast(mcontext, error.reason);
            }
        });
    }


    /**
     * The result arrives asynchronously, so flag keeps its old value until the callback runs.
     */
    protected void GetUserInfoByAccount() {
        GetUserByOrganParams getUserByOrganParams = new GetUserByOrganParams();
        getUserByOrganParams.UserName = edt_login_phone.getText().toString().trim();
        getUserByOrganParams.OrganCode = "SCO100010";
        HttpLoad.getUserByOrgan(mcontext, TAG, getUserByOrganParams, new ResponseCallback<UserDtoRsp>() {


            @Override
            public void onRequestSuccess(UserDtoRsp rsp) {
                // Any non-zero code or a network failure clears flag, so an earlier successful
                // lookup cannot let a different name through.
                if (rsp.Code == 0) {
                    mobilePhone = rsp.Result.MobileNumber;
                    flag = true;
                } else {
                    flag = false;
                    ToastUtils.showLongToast(mcontext, "当前用户不存在");
                }
            }

            @Override
            public void onRequestFailed(ErrorInfo error) {
                ToastUtils.showLongToast(mcontext, error.reason);
                flag = false;
            }
        });
    }

    /**
     * Combines the typed name, the mobile number from the last lookup, the current captcha id and
     * the typed captcha answer.
     */
    private void getSMSCode() {
        loadingDialog.show();
        final GetSMSVerifyCodeParams params = new GetSMSVerifyCodeParams();
        params.UserName = edt_login_phone.getText().toString().trim();
        // A new UUID per request; it is kept in randomKey so the next screen receives the same
        // value the server was sent.
        params.RandomKey = UUID.randomUUID().toString();
        randomKey = params.RandomKey;
        params.GraphicVerifyCodeId = verifyCodeId;
        params.OrganCode = "SCO100010";
        params.MobileNumber = mobilePhone;
        params.GraphicVerifyCode = edt_login_code.getText().toString();
        HttpLoad.getSMSVerifyCode(mcontext, TAG, params, new ResponseCallback<GetSMSVerifyCodeResult>() {
            @Override
            public void onRequestSuccess(GetSMSVerifyCodeResult rsp) {
                loadingDialog.dismissMain(mActivity);
                if (rsp.Result.IsSucceed) {
                    Intent intent = new Intent(mcontext, GetSMSLoginClass());
                    intent.putExtra("userName", params.UserName);
                    intent.putExtra("mobilePhone", mobilePhone);
                    intent.putExtra("randomKey", randomKey);
                    loadingDialog.dismiss();
                    startActivity(intent);

                } else {
                    // After a refusal or a failure a new captcha is fetched and the answer
                    // cleared, so a retry answers a fresh image.
                    GetValidCode();
                    ToastUtils.showLongToast(mcontext, "获取短信验证码失败!");
                }
            }

            @Override
            public void onRequestFailed(ErrorInfo error) {
                ToastUtils.showLongToast(mcontext, error.reason);
                loadingDialog.dismissMain(mActivity);
                GetValidCode();
            }
        });
    }

}
