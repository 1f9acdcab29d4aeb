/*
 * Holds the BusType strings that name each action exchanged with the web page inside a
 * WebViewBusiness envelope. WebJsInterface.invokeAndroid matches incoming page requests against
 * these values, while homeIndex, caSignCallBack and goHistory are also written into envelopes that
 * native code sends to the page's invokeJs. Fields declared in an interface are implicitly static
 * and final, so these act as shared constants and must match the page's spelling exactly.
 */
package com.brivator.servant.sdkframe.model;

public interface WebJsConstants {

    /**
     * 退出登录
     */
    public String BUSTYPE_LOGINOUT = "loginOut";

    /**
     * 下载CA
     */
    public String BUSTYPE_DOWNCERT = "downCACert";

    /**
     * 使用CA签名
     */
    public String BUSTYPE_CASIGN = "caSign";

    /**
     * 使用CA签名回调
     */
    public String BUSTYPE_CASIGN_CALLBACK = "caSignCallBack";

    /**
     * 重新登录:携带RedirectUrl,直接跳转到该页面
     */
    public String BUSTYPE_RELOGIN = "reLogin";

    /**
     * 返回上一页
     */
    public String BUSTYPE_GOHISTORY = "goHistory";

    /**
     * 刷新Token:返回新的Token
     */
    public String BUSTYPE_REFRESHUSERTOEKN = "refreshAppUserToken";

    /**
     * IsHomeIndex
     */
    public String BUSTYPE_HOMEINDEX = "homeIndex";

    /**
     * 图文消息
     */
    public String BUSTYPE_IMAGETEXT_MSG = "imageTextMsg";

    /**
     * 审方
     */
    public String BUSTYPE_AUDITPRESCRIPTION = "auditPrescription";


    /**
     * ShowVersion:获取版本号
     */
    public String BUSTYPE_SHOWVER = "ShowVersion";

    /**
     * RequestPermissionVideo：请求摄像头权限
     */
    public String BUSTYPE_REQUEST_PERMISSION_VIDEO = "requestPermissionVideo";

    /**
     * RequestPermissionAudio：请求语音权限
     */
    public String BUSTYPE_REQUEST_PERMISSION_AUDIO = "requestPermissionAudio";

    /**
     * SaveBase64Img：保存图片
     */
    public String BUSTYPE_SAVE_BASE64_IMG = "saveBase64Img";

}
