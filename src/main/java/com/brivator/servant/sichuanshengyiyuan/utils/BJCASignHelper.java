/*
 * Drives a signing request for the CA user ID stored in SPManager. caSign registers the caller's
 * callback on the shared BJCAManager; if that user's certificate is already on the device, the
 * content goes to the server as a sign job that is then signed by job ID, otherwise a
 * non-cancelable dialog offers a download first. Downloading fetches an auth code from the server,
 * requests the certificate with it and then continues with the same content.
 */
package com.brivator.servant.sichuanshengyiyuan.utils;

import android.content.Context;
import android.content.DialogInterface;

import cn.org.bjca.mssp.msspjce.util.encoders.Base64;
import cn.org.bjca.signet.coss.bean.CossReqCertResult;
import cn.org.bjca.signet.coss.interfaces.CossReqCertCallBack;

import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.ToastUtils;
import com.brivator.netclient.model.req.BJCAAddSignJobReq;
import com.brivator.netclient.model.rsp.BJCAAddSignJobRsp;
import com.brivator.netclient.model.rsp.BJCAAuthCodeRsp;
import com.brivator.netclient.network.ErrorInfo;
import com.brivator.netclient.network.HttpLoad;
import com.brivator.netclient.network.ResponseCallback;
import com.brivator.servant.sdkframe.view.CustomDialog;
import com.sylanor.ca.BJCAManager;

import java.nio.charset.StandardCharsets;

public class BJCASignHelper {

    private Context context;
    private CustomDialog.Builder builder;
    private DialogInterface mdialog;

    /**
     * Every helper shares one static manager, created by the first construction; each new helper
     * points the manager's context at its own.
     */
    public BJCASignHelper(Context context) {
        this.context = context;
        if (bjcaManager == null)
            bjcaManager = new BJCAManager(context);
        bjcaManager.mContext = context;
    }

    private String TAG = this.getClass().getName();

    /**
     * Returns a fresh helper on every call; only the manager is shared between them.
     */
    public static BJCASignHelper getInstance(Context context) {
        return new BJCASignHelper(context);
    }

    private static BJCAManager bjcaManager;

    public void caSign(String busContent, BJCAManager.BJCACallBack bjcaCallBack) {
        // Set first because the signing path ends in the manager's CAWithJobId, which reports only
        // through this callback.
        bjcaManager.bjcaCallBack = bjcaCallBack;
        if (bjcaManager.certExsist(SPManager.getCAUserId(context))) {//判断是否已经下载证书
            getCAJobIdAndSign(busContent);
        } else {
            builder = new CustomDialog.Builder(context);
            builder.setMessage("未下载CA签名证书,无法开具处方\n是否下载证书？");
            builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Kept so the dialog can be closed after a successful download or a failed
                    // auth code request; a failed certificate download does not close it.
                    mdialog = dialog;
                    downCert(SPManager.getCAUserId(context), busContent);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomDialog customDialog = builder.create();
            customDialog.setCancelable(false);
            customDialog.show();
        }
    }

    public void downCert(String caUserId, String busContent) {//下载证书
        HttpLoad.getSYYCAAuthCode(context, TAG, caUserId, new ResponseCallback<BJCAAuthCodeRsp>() {
            @Override
            public void onRequestSuccess(BJCAAuthCodeRsp rsp) {
                // The auth code from the server is passed to applyCertificate as its ID argument.
                bjcaManager.applyCertificate(rsp.Result.Code, new CossReqCertCallBack() {
                    @Override
                    public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                        if (cossReqCertResult.getErrCode().equalsIgnoreCase("0x00000000")) {
                            ToastUtils.showLongToast(context, "CA证书下载成功!");
                            if (mdialog != null) {
                                mdialog.dismiss();
                            }
                            // Empty content downloads the certificate without starting a
                            // signature.
                            if (!"".equals(busContent)) {
                                getCAJobIdAndSign(busContent);
                            }
                        } else {
                            ToastUtils.showLongToast(context, "CA下载失败,Error Code:" + cossReqCertResult.getErrCode() + cossReqCertResult.getErrMsg());
                        }
                    }
                });
            }

            @Override
            public void onRequestFailed(ErrorInfo errorInfo) {
                ToastUtils.showLongToast(context, errorInfo.reason);
                if (mdialog != null) {
                    mdialog.dismiss();
                }
            }
        });
    }


    private void getCAJobIdAndSign(String busContent) {
        BJCAAddSignJobReq req = new BJCAAddSignJobReq();
        // The stored CA user ID is reused as the signing MSSP ID, so the certificate checked in
        // caSign, the job and the signature all belong to the same user.
        req.CaUserId = SPManager.getCAUserId(context);
        req.Title = "写病历";
        // Content is sent as Base64 of its UTF-8 bytes, so "ab" becomes "YWI=".
        req.Data = Base64.toBase64String(busContent.getBytes(StandardCharsets.UTF_8));
        HttpLoad.addSYYCASignJob(context, TAG, req, new ResponseCallback<BJCAAddSignJobRsp>() {
            @Override
            public void onRequestSuccess(BJCAAddSignJobRsp addSignJobRsp) {
                // SignDataId names the server job that the SDK signs; its result reaches the
                // callback set in caSign.
                bjcaManager.CAWithJobId(req.CaUserId, addSignJobRsp.Result.SignDataId);
            }

            @Override
            public void onRequestFailed(ErrorInfo errorInfo) {
                // A failed job request only shows a toast; the caller's callback is never
                // notified.
                ToastUtils.showLongToast(context, "获取签名任务失败" + errorInfo.reason);
            }
        });
    }
}
