/*
 * Wraps a CossApi client for certificate download and data signing, keeping one instance in a
 * static field. The constructor parses the CAConfigs entry from the config store as a JSON map and
 * builds the CossApi from one fixed entry's app id and server URL. Signing results arrive
 * asynchronously through the public bjcaCallBack field, which must be set before CAWithJobId is
 * called. Certificate requests report either by toast or through a callback the caller supplies.
 * Two static helpers hide or show the soft keyboard.
 */
package com.sylanor.ca;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivator.commsdk.utils.ConfigFileStore;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.CfgKeyConst;
import com.brivator.netclient.model.dto.CAConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BJCAManager {
    public Context mContext;
    private static BJCAManager bjcaManager;
    /**
     * Maps each config key to its CAConfig; the constructor reads only one key.
     */
    private Map<String, CAConfig> dictCfg = null;
    private CossApi cossApi;
    /**
     * Compared with equalsIgnoreCase, so the hex letters may come back in either case.
     */
    private String successCode = "0x00000000";
    private static final int PERMISSION_REQUEST = 1001;
    public String TAG = getClass().getSimpleName();
    public BJCACallBack bjcaCallBack;

    public BJCAManager(Context context) {
        mContext = context;
        String cfgStr = ConfigFileStore.getItemValue(context, CfgKeyConst.CAConfigs);
        Type type = new TypeToken<HashMap<String, CAConfig>>() {
        }.getType();
        dictCfg = new Gson().fromJson(cfgStr, type);
        // The configuration must contain this key, otherwise construction throws on the next line.
        CAConfig config = dictCfg.get("SCO100010");
        cossApi = CossApi.getInstance(context, config.CAAppId, config.CAServerUrl);
    }

    /**
     * The instance is created only on the first call, so later calls never reread the
     * configuration. Each call replaces mContext, so toasts and CossApi calls use whichever
     * context asked last.
     */
    public static BJCAManager getInstance(Context context) {
        if (null == bjcaManager) {
            bjcaManager = new BJCAManager(context);
        }
        bjcaManager.mContext = context;

        return bjcaManager;
    }

    /**
     * Scans the users CossApi knows for an exact, case-sensitive msspID match; a null or empty
     * list gives false.
     */
    public boolean certExsist(String msspID){
        UserListResult result = cossApi.getUserList(mContext);
        boolean exist = false;
        if (result != null && result.getUserList() != null && result.getUserList().size() > 0) {
            List<UserBean> userList = result.getUserList();
            for (int i = 0;i < userList.size();i++) {
                if (userList.get(i).getMsspID().equals(msspID)) {
                    exist = true;
                    break;
                }
            }
        }

        return exist;
    }

    /**
     * 将base64串解码成证书
     */
    public Certificate decodeCa(String ca) {
        // Empty input returns null. A parse failure inside the try is printed and leaves the
        // result null, but malformed Base64 throws from decode, which sits outside the try.
        if (TextUtils.isEmpty(ca)) {
            return null;
        }
        byte[] decode = Base64.decode(ca);
        Certificate certificate = null;
        try {
            certificate = Certificate.getInstance(decode);
            Log.d(TAG, "证书版本:\t" + certificate.getVersion());
            // The serial number is logged in hexadecimal, so a value of 255 appears as ff.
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

    /**
     * Asks CossApi to sign jobId under msspID. On the success code the returned Base64 certificate
     * is decoded and its subject logged, then signSuccess receives the msspID, certificate and
     * signature; any other code goes to signFailed with the code and message.
     */
    public void CAWithJobId(String msspID, String jobId) {
        cossApi.signData(mContext, msspID, jobId, null, false, new SignDataCallBack() {
            @Override
            public void onSignData(SignDataResult signDataResult) {
                if (signDataResult.getErrCode().equalsIgnoreCase(successCode)) {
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
     * 下载证书
     */
    public void applyCertificate(String msspID) {
        if (cossApi != null) {
            //执行申请证书操作
            cossApi.reqCert(mContext, msspID, null, new CossReqCertCallBack() {
                @Override
                public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                    if (cossReqCertResult.getErrCode().equalsIgnoreCase(successCode)) {
                        Log.d(TAG, "激活成功 msspID=" + cossReqCertResult.getMsspID());
                        ToastUtils.showLongToast(mContext,"CA下载成功!");
                    } else {
                        ToastUtils.showLongToast(mContext,"CA下载失败!");
                        Log.d(TAG, cossReqCertResult.getErrCode() + " " + cossReqCertResult.getErrMsg());
                    }
                }
            });
        }
    }

    /**
     * 下载证书
     */
    public void applyCertificate(String msspID, CossReqCertCallBack callBack) {
        if (cossApi != null) {
            //执行申请证书操作
            cossApi.reqCert(mContext, msspID, null, callBack);
        }
    }


    /**
     * Receives the CAWithJobId outcome; from this class errTitle is always the same fixed failure
     * text.
     */
    public interface BJCACallBack {
        void signSuccess(String msspID, String cert, String signResult);
        void signFailed(String errTitle, String errCode, String errMsg);
    }

    public static void HideSoftInput(Context context, IBinder windowToken) { //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS does not close a keyboard opened with SHOW_FORCED, so this cannot hide
        // one shown by showSoftInput below.
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //显示键盘
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

}
