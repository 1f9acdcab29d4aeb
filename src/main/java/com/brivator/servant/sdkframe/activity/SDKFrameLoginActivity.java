/*
 * Runs the username-and-password login screen, with the main screen left to subclasses. Opening it
 * clears the stored web URL, token and refresh time. Each resume loads a rate-limited graphic
 * captcha. login() checks the agreement box, then the captcha length, then sends the credentials.
 * Success stores the token and user profile through SPManager, opens GetMainClass and closes this
 * screen; a failure loads a new captcha. smsLogin hands the typed name to an SMS login screen, and
 * onActivityResult copies the agreement result back to the checkbox.
 */
package com.brivator.servant.sdkframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivator.commsdk.encrypt.MD5;
import com.brivator.commsdk.utils.Base64Image;
import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.SystemTimeUtils;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.TestApiParams;
import com.brivator.netclient.model.TestApiResult;
import com.brivator.netclient.model.req.NamePwdStandardLoginAuthParams;
import com.brivator.netclient.model.rsp.GetGraphicVerifyCodeResult;
import com.brivator.netclient.model.rsp.NamePwdLoginRsp;
import com.brivator.netclient.network.ErrorInfo;
import com.brivator.netclient.network.HttpLoad;
import com.brivator.netclient.network.ResponseCallback;
import com.brivator.servant.sdkframe.R;

import dmax.dialog.SpotsDialog;

public abstract class SDKFrameLoginActivity extends BaseActivity implements View.OnClickListener {

    private final int REQUEST = 1001;
    private static final int PERMISSION_REQUEST = 10003;
    protected ImageView imglogo;
    protected EditText edt_login_phone;
    protected EditText edt_login_password;
    protected EditText edt_login_code;
    protected ImageView iv_login_code;
    protected Button btn_login;
    protected CheckBox ck_user_know;
    protected TextView tv_user_know;
    protected TextView tv_login_forget;
    protected Button btn_api_test;
    protected ScrollView msv_scroll;
    private SpotsDialog mDialog;

    /**
     * Id of the captcha on screen, sent with the typed answer in loginIn.
     */
    private String verifyCodeId;
    private String randomKey;

    private String TAG;
    /**
     * Counts successful captcha fetches; once it reaches MAXCOUNT, further fetches are refused
     * until StartThread's WAITTIME (ten seconds) timer sets it back to 0 on the UI thread.
     */
    private int CodeCount = 0;
    private int MAXCOUNT = 5;
    private Thread CodeThread;
    private int WAITTIME = 10000;

    /**
     * Request code that onActivityResult checks for the agreement screen's result.
     */
    protected static final int READ_STATU = 1009;


    protected abstract Class<?> GetMainClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored session values are wiped whenever this screen is created, so only a new
        // successful login writes a token again.
        SPManager.SaveWebLastUrl(mcontext, "");
        SPManager.saveToken(mcontext, "");
        SPManager.SaveLastRefreshTime(mcontext, 0L);
    }

    /**
     * Hides the keyboard only on press-down, and only when a focused view with a window token
     * exists, which avoids passing a null token.
     */
    protected void btnLoginTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                HideSoftInput(getCurrentFocus().getWindowToken());
            }
        }
    }

    /**
     * 等待一段时间后重置验证码获取次数
     */
    private void StartThread() {
        // The null check keeps one reset timer at a time; the reset is posted to the UI thread,
        // where the counter is read.
        if (CodeThread == null) {
            CodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(WAITTIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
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

    private void CheckLogin() {
        String validCode = edt_login_code.getText().toString().trim();
        // Only the trimmed length is checked: " 12ab5 " trims to 5 characters, shows the toast and
        // sends no request.
        if (validCode.length() == 6) {
            loginIn(validCode);
        } else {
            ToastUtils.showLongToast(mcontext, "请输入正确的验证码!");
        }
    }

    /**
     * Checks run in a fixed order: agreement box, then captcha length, then the network request.
     */
    protected void login() {
        if (!ck_user_know.isChecked()) {
            ToastUtils.showLongToast(mcontext, "请勾选同意《隐私保护政策》后登录");
            return;
        }
        CheckLogin();
    }

    /**
     * 短信验证码登陆
     */
    protected void smsLogin(Class<?> clazz) {
        Intent intent = new Intent(mcontext, clazz);
        // The name is added only when the field is not empty; the SMS screen reads it back from
        // the "userName" extra.
        if (!TextUtils.isEmpty(edt_login_phone.getText().toString())) {
            intent.putExtra("userName", edt_login_phone.getText().toString());
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetValidCode();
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

    /**
     * 获取验证码
     */
    protected void GetValidCode() {
        // Same limit as in the SMS screen: after MAXCOUNT successful fetches, further calls only
        // toast and start the reset timer.
        if (CodeCount >= MAXCOUNT) {
            ToastUtils.showShortToast(this, "验证码获取太频繁，请稍后重试!");
            StartThread();
            return;
        }

        HttpLoad.getGraphicVerifyCode(this, TAG, new ResponseCallback<GetGraphicVerifyCodeResult>() {
            @Override
            public void onRequestSuccess(GetGraphicVerifyCodeResult rsp) {
                dismissDialog();
                CodeCount++;
                // The answer is cleared only once a new image arrives, so a failed fetch leaves
                // the old image and answer in place.
                edt_login_code.setText("");
                verifyCodeId = rsp.Result.GraphicVerifyCodeId;
                Bitmap bitmap = Base64Image.stringtoBitmap(rsp.Result.Base64Code);
                if (bitmap != null) {
                    iv_login_code.setImageBitmap(bitmap);
                    iv_login_code.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onRequestFailed(ErrorInfo error) {
                loadingDialog.dismissMain(mActivity);
                ToastUtils.showShortToast(mcontext, error.reason);
            }
        });
    }

    protected void loginIn(String vCode) {
        final NamePwdStandardLoginAuthParams params = new NamePwdStandardLoginAuthParams();
        params.UserName = edt_login_phone.getText().toString().trim();
        // The password is hashed untrimmed while the name is trimmed, so spaces around the
        // password change the hash.
        params.Password = MD5.getMD5(edt_login_password.getText().toString());
        params.GraphicVerifyCodeId = verifyCodeId;
        params.GraphicVerifyCode = vCode;
        params.IsCustomer = false;
        params.SystemCode = "ServantAndroid";
        params.OrganCode = "SCO100010";
        loadingDialog.show();
        HttpLoad.servantNamePwdLogin(mcontext, TAG, params, new ResponseCallback<NamePwdLoginRsp>() {
            @Override
            public void onRequestSuccess(NamePwdLoginRsp rsp) {
                // A non-null Result counts as success, and every session value is saved before the
                // main screen starts so that screen can read them.
                if (rsp.Result != null) {
                    // Records when the token was obtained, using SystemTimeUtils for the current
                    // time.
                    SPManager.SaveLastRefreshTime(mcontext, SystemTimeUtils.GetCurrentTimeMillis(mcontext));
                    SPManager.saveToken(mcontext, rsp.Result.AuthResult.Token);
                    SPManager.saveAccountName(mcontext, params.UserName);
                    //手机号
                    SPManager.savePhoneNumber(mcontext, rsp.Result.AuthResult.User.MobileNumber);
                    //用户id
                    SPManager.saveAccountId(mcontext, rsp.Result.AuthResult.User.UserId);
                    //用户账号
                    SPManager.saveUserName(mcontext, rsp.Result.AuthResult.User.UserName);
                    //用户昵称
                    SPManager.saveUserNickName(mcontext, rsp.Result.AuthResult.User.UserNickname);
                    //用户头像
                    SPManager.saveCoverPic(mcontext, rsp.Result.AuthResult.User.UserHeadPic);
                    //渠道
                    SPManager.saveChannelCode(mcontext, rsp.Result.AuthResult.User.ChannelCode);
                    SPManager.setCAUserId(mcontext, rsp.Result.Employee.CAUserId);

                    Intent intent = new Intent(mcontext, GetMainClass());
                    startActivity(intent);
                    // Finishing removes the login screen, so going back from the main screen does
                    // not return here.
                    finish();
                    ToastUtils.showShortToast(mcontext, "登录成功!");


                } else {
                    // Both failure paths dismiss the loading dialog and fetch a new captcha,
                    // because the next attempt needs a new image.
                    loadingDialog.dismissMain(mActivity);
                    GetValidCode();
                    ToastUtils.showLongToast(mcontext, "登陆失败:返回信息有误!");
                }
            }

            @Override
            public void onRequestFailed(ErrorInfo error) {
                loadingDialog.dismissMain(mActivity);
                GetValidCode();
                ToastUtils.showLongToast(mcontext, "登陆失败:" + error.reason);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the agreement screen's result is handled; null data leaves the checkbox unchanged,
        // and a missing "isAgreen" extra unchecks it.
        if (requestCode == READ_STATU) {
            if (data != null) {
                boolean result = data.getBooleanExtra("isAgreen", false);
                ck_user_know.setChecked(result);
            }
        }

    }

    /**
     * Sends a request with fixed ids to a test endpoint and hides btn_api_test when the response
     * has a non-null Result; otherwise it shows an error toast.
     */
    private void RequestTestApi() {
        TestApiParams params = new TestApiParams();

        params.PrescriptionNumber = "CF01230101225845114500002";
        params.CustomerUserId = "F6AAB2F9-85CC-468E-96E0-3DDDD45D5BB4";
        params.ServiceProcessRecordId = "735D3FE6-0087-4DC8-8672-C28B08430C13";
        HttpLoad.testApiRequest("https://backend.example/api/ServiceExec/PushPrescriptionPayedMessageToPatient",
                "ServiceExec.PushPrescriptionPayedMessageToPatient", mcontext, TAG, params, new ResponseCallback<TestApiResult>() {
            @Override
            public void onRequestSuccess(TestApiResult testApiResult) {
                if (testApiResult.Result != null) {
                    btn_api_test.setVisibility(View.GONE);
                } else {
                    ToastUtils.showLongToast(mcontext, "Api 测试 cuo'wu!");
                }
            }

            @Override
            public void onRequestFailed(ErrorInfo errorInfo) {
                ToastUtils.showLongToast(mcontext, "Api测试失败:" + errorInfo.reason);
            }
        });

    }

}
