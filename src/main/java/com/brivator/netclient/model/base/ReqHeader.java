/*
 * Builds a request header from an Android Context. The context constructor fills a ClientSysInfo
 * with manufacturer, SDK level, phone system and app version code, reuses the device id stored
 * through SPManager or creates one, and then sets the timestamp and token. The no-argument
 * constructor leaves every field at its declared default for callers that set them by hand.
 */
package com.brivator.netclient.model.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brivator.commsdk.utils.SPManager;
import com.brivator.commsdk.utils.UseDateUtils;
import com.brivator.commsdk.utils.Utils;

import java.util.UUID;

public class ReqHeader extends BaseHeader {

    public String REQ_HEADER_KEY = "REQ_HEADER_LPX_TOOLS" ;

    public String REQ_GROUP_ID_KEY = "REQ_GROUP_ID_LPX_TOOLS" ;


    public String HEADER_SESSION_KEY="Current_Header_Key";

    public String Sign;
    public String Domain;

    public String RemoteIP;
    public String SecretKey;
    public String OperatorName;

    public String GroupId;
    public String TerminalType;




    public ReqHeader(){

    }
    public ReqHeader(Context context){
        ClientSysInfo clientSysInfo = new ClientSysInfo();
        clientSysInfo.DeviceMaker = Build.MANUFACTURER;
        clientSysInfo.DeviceVer = "android_" + Build.VERSION.SDK_INT;
        clientSysInfo.SysName = "ServantAndroid";
        clientSysInfo.DeviceName = Utils.getPhoneSys();
        clientSysInfo.SysVer = String.valueOf(Utils.getAppVersionCode(context));
        // The first header built on a device stores a random UUID, so later headers send the same
        // DeviceNumber.
        if (TextUtils.isEmpty(SPManager.getCustomizeDeviceId(context))) {
            clientSysInfo.DeviceNumber = UUID.randomUUID().toString();
            SPManager.saveCustomizeDeivceId(context,clientSysInfo.DeviceNumber);
        }else {
            clientSysInfo.DeviceNumber = SPManager.getCustomizeDeviceId(context);
        }

        this.ClientSysInfo = clientSysInfo;

        this.TimeStamp = UseDateUtils.requstTimeV2(context);

        // TextUtils.isEmpty is true for null as well as "", so Token is never null after this
        // line.
        this.Token = TextUtils.isEmpty(SPManager.getToken(context)) ?"" : SPManager.getToken(context);

    }
}
