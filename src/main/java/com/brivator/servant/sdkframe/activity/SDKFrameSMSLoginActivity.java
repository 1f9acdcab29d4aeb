/*
 * Base screen for the SMS verification-code step of a login. It reads the mobile number, user name
 * and random key passed in its Intent, runs a one-second countdown shown in tv_timer, and submits
 * the entered code through loginIn. The countdown thread never touches views itself; it posts
 * messages to handler, which updates the label and decrements timerNumber on the main thread. A
 * successful login stores the returned session and profile fields through SPManager, opens the
 * activity class a subclass supplies through GetMainClass, and then closes this screen.
 */
package com.brivator.servant.sdkframe.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.SystemTimeUtils;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.req.MobileLoginAuthParams;
import com.brivator.netclient.model.rsp.NamePwdLoginRsp;
import com.brivator.netclient.network.ErrorInfo;
import com.brivator.netclient.network.HttpLoad;
import com.brivator.netclient.network.ResponseCallback;
import com.brivator.servant.sdkframe.R;

import dmax.dialog.SpotsDialog;

public abstract class SDKFrameSMSLoginActivity extends BaseActivity implements View.OnClickListener {

    protected ImageButton nav_but_back;
    protected TextView tv_tips,tv_phone,tv_timer;
    protected String verifyCodeId;
    protected String mobileNumber,userName,randomKey;
    protected MyCountTimer myCountTimer;
    private static final int PERMISSION_REQUEST = 1001;
    private final int REQUEST = 1001;
    private String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getLocalClassName();
        // These three extras feed loginIn; getStringExtra yields null for any missing key, and
        // that null is placed in the login request unchanged.
        mobileNumber = getIntent().getStringExtra("mobilePhone");
        userName = getIntent().getStringExtra("userName");
        randomKey = getIntent().getStringExtra("randomKey");
        // The countdown thread is only constructed here; its loop begins when start() is called on
        // it.
        myCountTimer = new MyCountTimer();
    }

    //对话框
    protected void alertDialogTips(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setMessage("请联系后台运营人员");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    protected void tvTimerClick(){
        // Tapping the timer closes this screen only after the countdown has reached zero; while
        // seconds remain, the tap does nothing.
        if(timerNumber<=0){
            finish();
        }
    }

    /***显示、取消等待框***/
    private SpotsDialog mDialog;
    public void displayDialog(){
        // Each call builds a new dialog and overwrites mDialog, so dismissDialog only reaches the
        // one shown last.
        mDialog = new SpotsDialog(this, R.style.Custom);
        mDialog.show();
    }

    public void dismissDialog(){
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    public void showSoftInput(View v){
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }
    public void HideSoftInput(IBinder binder){
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private int requestCode;

    /* -----------------------------------倒计时---Start------------------------------------*/
    private Thread CodeThread;
    private int CodeCount = 0;
    private int MAXCOUNT = 5;
    private int WAITTIME = 10000;
    /**
     * Seconds left on the code timer; MyCountTimer's loop reads it, and it is decremented only in
     * handler on the main thread.
     */
    private int timerNumber = 120;
    public class MyCountTimer extends Thread{
        protected MyCountTimer(){}

        @Override
        public void run() {
            try{
                // 每秒刷新一次，显示“重新获取”后结束
                boolean last;
                do {
                    // last is sampled before sending, so one more message goes out after the count
                    // is seen at zero, letting the handler switch the label to the retry text
                    // before the loop exits.
                    last = timerNumber <= 0;
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    Thread.sleep(1000);
                } while (!last);
            }catch (Exception ex){}
        }
    }

    /**
     * A Handler made with no Looper argument binds to the thread that creates it, here the
     * activity's main thread, so handleMessage runs where view updates are allowed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what ==1){
                if(timerNumber<=0){
                    tv_timer.setText("(重新获取)");
                }else{
                    // Shows the current value, then decrements it: starting at 120 the label reads
                    // (120S), (119S) and so on down to (1S), and the next message after that shows
                    // (重新获取).
                    tv_timer.setText(String.format("(%dS)",timerNumber));
                    timerNumber-=1;
                }
            }

        }
    };
    /* ------------------------------------ 倒计时---End -----------------------------------*/

    protected void loginIn(String verifyCode){
        MobileLoginAuthParams params = new MobileLoginAuthParams();
        // Organization code, system code and IsCustomer=false are fixed; only the random key, user
        // name, phone and code vary per login.
        params.OrganCode = "SCO100010";
        params.SystemCode = "ServantAndroid";
        params.IsCustomer = false;
        params.RandomKey = randomKey;

        params.UserName = userName;
        params.MobileNumber = mobileNumber;
        params.SMSVerifyCode = verifyCode;

        loadingDialog.show();
        HttpLoad.servantMobileLogin(mcontext, TAG, params, new ResponseCallback<NamePwdLoginRsp>() {
            @Override
            public void onRequestSuccess(NamePwdLoginRsp result) {
                // A null Result counts as failure even though the request itself succeeded.
                if(result.Result != null){
                    SPManager.SaveLastRefreshTime(mcontext,SystemTimeUtils.GetCurrentTimeMillis(mcontext));
                    SPManager.saveToken(mcontext,result.Result.AuthResult.Token);

                    // The account name comes from the request's user name, while the other
                    // identity fields come from the response's AuthResult.User.
                    SPManager.saveAccountName(mcontext,params.UserName);
                    SPManager.savePhoneNumber(mcontext,result.Result.AuthResult.User.MobileNumber);
                    SPManager.saveAccountId(mcontext,result.Result.AuthResult.User.UserId);
                    SPManager.saveUserName(mcontext,result.Result.AuthResult.User.UserName);
                    SPManager.saveUserNickName(mcontext,result.Result.AuthResult.User.UserNickname);
                    SPManager.saveCoverPic(mcontext,result.Result.AuthResult.User.UserHeadPic);

                    SPManager.saveChannelCode(mcontext,result.Result.AuthResult.User.ChannelCode);
                    SPManager.setCAUserId(mcontext,result.Result.Employee.CAUserId);

                    // Opens the main screen the subclass chooses and finishes this one so it
                    // leaves the back stack.
                    Intent intent = new Intent(mcontext,GetMainClass());
                    startActivity(intent);
                    finish();

                    ToastUtils.showShortToast(mcontext,"登录成功!");
                }
                else{
                    loadingDialog.dismissMain(mActivity);
                    ToastUtils.showLongToast(mcontext,"登录失败:返回信息有误!");
                }
            }

            @Override
            public void onRequestFailed(ErrorInfo errorInfo) {
                ToastUtils.showLongToast(mcontext,"登录失败:"+errorInfo.reason);
                loadingDialog.dismissMain(mActivity);
            }
        });
    }

    /**
     * Subclasses return the activity to open after a successful login.
     */
    protected abstract Class<?> GetMainClass();
}
