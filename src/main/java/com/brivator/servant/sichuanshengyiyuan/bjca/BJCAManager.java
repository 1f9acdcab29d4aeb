/*
 * Wraps a BJCA CossApi client to check whether a user's certificate is already on the device,
 * download certificates, sign a server-side job and parse returned Base64 certificates. Callers
 * share one instance from getInstance and must assign bjcaCallBack before CAWithJobId, which then
 * reports through signSuccess or signFailed. SDK results count as successful only when their error
 * code equals successCode, compared ignoring case.
 */
package com.brivator.servant.sichuanshengyiyuan.bjca;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.org.bjca.mssp.msspjce.asn1.x509.Certificate;
import cn.org.bjca.mssp.msspjce.util.encoders.Base64;
import cn.org.bjca.signet.coss.bean.CossReqCertResult;
import cn.org.bjca.signet.coss.interfaces.CossReqCertCallBack;
import cn.org.bjca.unifysdk.bean.UserBean;
import cn.org.bjca.unifysdk.bean.UserListResult;
import cn.org.bjca.unifysdk.coss.CossApi;
import cn.org.bjca.unifysdk.coss.bean.SignDataResult;
import cn.org.bjca.unifysdk.coss.callback.SignDataCallBack;

import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.dto.CAConfig;

import java.util.List;
import java.util.Map;

public class BJCAManager {
    public Context mContext;
    private CossApi cossApi;
    /**
     * Error code a download or signing result must match, ignoring case, to be treated as success.
     */
    private String successCode = "0x00000000";
    public String TAG = this.getClass().getSimpleName();
    private static final int PERMISSION_REQUEST = 1001;
    private Map<String, CAConfig> dictCfg = null;

    private static BJCAManager bjcaManager;

    /**
     * Lazily creates the shared instance, then swaps in the given context on every call so later
     * calls use the latest caller's context; the CossApi itself keeps the context it was built
     * with.
     */
    public static BJCAManager getInstance(Context context) {
        if (bjcaManager == null)
            bjcaManager = new BJCAManager(context);
        bjcaManager.mContext = context;
        return bjcaManager;
    }

    public BJCAManager(Context context) {
        this.mContext = context;
        cossApi = CossApi.getInstance(mContext, "YOUR_APP_ID", "http://203.0.113.1:8759/coss/");
    }



    //判断改userid是否存在证书
    public boolean certExsist(String msspID) {
        // Walks the users the SDK holds on this device and returns at the first one whose MSSP ID
        // equals the argument; a missing or empty list, or a null argument, gives false.
        UserListResult result = cossApi.getUserList(mContext);
        boolean exist = false;
        if (result != null && result.getUserList() != null && result.getUserList().size() > 0) {
            List<UserBean> userlist = result.getUserList();
            for (int i = 0; i < userlist.size(); i++) {
                if (userlist.get(i).getMsspID().equals(msspID)) {
                    exist = true;
                    return exist;
                }
            }
        }
        return exist;
    }


    /**
     * Outcome of CAWithJobId: the MSSP ID, Base64 certificate and signature on success, or a fixed
     * message plus the SDK's code and message on failure.
     */
    public interface BJCACallBack {
        void signSuccess(String msspID, String cert, String signdata);

        void signFailed(String error, String errCode, String errMsg);
    }


    public BJCACallBack bjcaCallBack;

    //解析CA证信息
    public Certificate decodeCa(String ca) {
        if (TextUtils.isEmpty(ca)) return null;
        Certificate certificate = null;
        // Decoding sits outside the try, so a decoder exception reaches the caller, while a parse
        // failure inside the try is printed and leaves the result null.
        byte[] certderdata = Base64.decode(ca);
        try {
            certificate = Certificate.getInstance(certderdata);
            // 证书基本信息
            Log.d(TAG, "证书版本:\t" + certificate.getVersion());
            // Serial number is logged in hexadecimal, so 255 prints as ff.
            Log.d(TAG, "序列号:\t\t" + certificate.getSerialNumber().getValue().toString(16));
            Log.d(TAG, "算法标识:\t" + certificate.getSignatureAlgorithm().getAlgorithm().getId());
            Log.d(TAG, "签发者:\t\t" + certificate.getIssuer());

            Log.d(TAG, "开始时间:\t" + certificate.getStartDate().getTime());
            Log.d(TAG, "结束时间:\t" + certificate.getEndDate().getTime());
            Log.d(TAG, "主体名:\t\t" + certificate.getSubject());
            Log.d(TAG, "签名值:\t\t");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return certificate;
    }

    public void CAWithJobId(final String msspID, String jobid) {

        // Signs the job the server registered under jobid with msspID's certificate; bjcaCallBack
        // must be set beforehand, since both branches call it.
        cossApi.signData(mContext, msspID, jobid, null, false, new SignDataCallBack() {
            @Override
            public void onSignData(SignDataResult signDataResult) {
                if (signDataResult.getErrCode().equalsIgnoreCase(successCode)) {
                    // Decoded only to log the subject; the callback receives the original Base64
                    // string.
                    Certificate certificate = decodeCa(signDataResult.getCert());
                    Log.d(TAG, certificate.getSubject().toString());
                    Log.d(TAG, "签名成功");
                    bjcaCallBack.signSuccess(msspID, signDataResult.getCert(), signDataResult.getSignature());
                } else {
                    bjcaCallBack.signFailed("签名失败", signDataResult.getErrCode(), signDataResult.getErrMsg());
                }
            }
        });
    }


    /**
     * Reports the download only through a toast and the log, with no callback; nothing happens
     * when cossApi is null.
     */
    public void applyCertificate(final String msspID) {
        if (cossApi != null) {
            cossApi.reqCert(this.mContext, msspID, null, new CossReqCertCallBack() {
                @Override
                public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                    if (cossReqCertResult.getErrCode().equalsIgnoreCase(successCode)) {
                        Log.d(TAG, "激活成功 msspID=" + cossReqCertResult.getMsspID());
                        ToastUtils.showLongToast(mContext, "CA下载成功!");
                    } else {
                        ToastUtils.showLongToast(mContext, "CA下载失败!Error Code:" + cossReqCertResult.getErrMsg());
                        Log.d(TAG, cossReqCertResult.getErrCode() + " " + cossReqCertResult.getErrMsg());
                    }
                }
            });
        }
    }


    /**
     * Same download, but the raw SDK result goes to the caller's callback, which is never invoked
     * when cossApi is null.
     */
    public void applyCertificate(String msspID, CossReqCertCallBack callBack) {
        if (cossApi != null) {
            cossApi.reqCert(this.mContext, msspID, null, callBack);
        }
    }

    public static void HideSoftInput(Context context, IBinder token) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard of the window that owns token.
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftInput(Context context, View input) {
        // 显示键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
    }
}
