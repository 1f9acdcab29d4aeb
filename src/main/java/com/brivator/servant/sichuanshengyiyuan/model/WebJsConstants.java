/*
 * Fixed BusType strings carried in page–app calls. All but the last are matched against incoming
 * page requests or sent to the page by the app. The last tags the signature result pushed back to
 * the page.
 */
package com.brivator.servant.sichuanshengyiyuan.model;

//WebView与js的交互
public interface WebJsConstants {

    //服务端发送给APP端
    static final String BUSTYPE_DOWNCERT = "downCACert";//下载CA证书

    static final String BUSTYPE_LOGINOUT = "loginOut";

    /**
     * Sent by the app rather than received: IsHomeIndex puts it in its request to the page.
     */
    static final String BUSTYPE_HOMEINDEX = "homeIndex";

    static final String BUSTYPE_CASIGN = "caSign";

    static final String BUSTYPE_RELOGIN = "reLogin";

    static final String BUSTYPE_GOHISTORY = "goHistory";

    static final String BUSTYPE_REFRESHUSERTOEKN = "refreshAppUserToken";

    static final String BUSTYPE_AUDITPRESCRIPTION = "auditPrescription";//处方审核

    static final String BUSTYPE_IMAGETEXT_MSG = "imageTextMsg";//图文消息

    //APP端发送給服务端
    static final String BUSTYPE_CASIGN_CALLBACK = "caSignCallBack";
}
