/*
 * Turns typed parameter objects into JSON POST requests for a fixed set of server operations and
 * hands them to HttpUtils. Every static method runs the same steps. It wraps the argument as Param
 * in a BaseReq and stamps a fresh random ReqId. It serializes the envelope with a Gson that leaves
 * HTML characters unescaped, then builds a GsonRequest from a URL, that body, a dotted operation
 * name and the expected response class. Finally it queues the request under the caller's tag via
 * HttpUtils.getInstance(context). The class holds no fields, so calls share no state and need no
 * order, and results come back only through each ResponseCallback.
 */
package com.brivator.netclient.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivator.commsdk.utils.LogUtils;
import com.brivator.netclient.APIManager;
import com.brivator.netclient.model.TestApiParams;
import com.brivator.netclient.model.TestApiResult;
import com.brivator.netclient.model.base.BaseReq;
import com.brivator.netclient.model.req.BJCAAddSignJobReq;
import com.brivator.netclient.model.req.ChackAppIsUpgradeParams;
import com.brivator.netclient.model.req.GetConfigItemParams;
import com.brivator.netclient.model.req.GetSMSVerifyCodeParams;
import com.brivator.netclient.model.req.GetServiceUnreadCountParams;
import com.brivator.netclient.model.req.GetUserByOrganParams;
import com.brivator.netclient.model.req.MobileLoginAuthParams;
import com.brivator.netclient.model.req.NamePwdLoginAuthParams;
import com.brivator.netclient.model.req.NamePwdStandardLoginAuthParams;
import com.brivator.netclient.model.req.RefreshUserTokenParams;
import com.brivator.netclient.model.req.SetOnlineUserMsgPushInfoParams;
import com.brivator.netclient.model.req.SilentLoginParams;
import com.brivator.netclient.model.req.ThirdAuthLoginAuthParams;
import com.brivator.netclient.model.req.VerifyTokenValidParams;
import com.brivator.netclient.model.rsp.AppMarketPublishRecordRsp;
import com.brivator.netclient.model.rsp.AppUpgradeInfoRsp;
import com.brivator.netclient.model.rsp.BJCAAddSignJobRsp;
import com.brivator.netclient.model.rsp.BJCAAuthCodeRsp;
import com.brivator.netclient.model.rsp.BooleanRsp;
import com.brivator.netclient.model.rsp.GetConfigItemRsp;
import com.brivator.netclient.model.rsp.GetEmployeeRsp;
import com.brivator.netclient.model.rsp.GetGraphicVerifyCodeResult;
import com.brivator.netclient.model.rsp.GetSMSVerifyCodeResult;
import com.brivator.netclient.model.rsp.GetServerTimeRsp;
import com.brivator.netclient.model.rsp.GetServiceUnreadCountRsp;
import com.brivator.netclient.model.rsp.LoginAuthRsp;
import com.brivator.netclient.model.rsp.NamePwdLoginRsp;
import com.brivator.netclient.model.rsp.RefreshUserTokenRsp;
import com.brivator.netclient.model.rsp.SilentLoginRsp;
import com.brivator.netclient.model.rsp.UserDisplayDtoRsp;
import com.brivator.netclient.model.rsp.UserDtoRsp;
import com.brivator.netclient.model.rsp.VerifyTokenValidRsp;
import com.brivator.netclient.model.yjytools.DeleteExamineParam;
import com.brivator.netclient.model.yjytools.DeleteInspectParam;
import com.brivator.netclient.model.yjytools.DeletePrescriptionParam;
import com.brivator.netclient.model.yjytools.UHisExecRsp;

import java.util.UUID;

/**
 * 网络请求
 */
public class HttpLoad {

    /**
     * 获取图像验证码接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param callback 请求回调
     */
    public static void getGraphicVerifyCode( Context context,String tag, ResponseCallback<GetGraphicVerifyCodeResult> callback) {
         // No Param is assigned here; the BaseReq<BaseReq> type only fills the generic slot, so
         // the body carries ReqId plus whatever BaseReq sets on its own.
         BaseReq<BaseReq> req = new BaseReq<>();
        // UUID.randomUUID yields a random 36-character id in 8-4-4-4-12 hex groups, new on every
        // call, so two otherwise identical requests still differ by ReqId.
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_GET_GRAPHIC_VERIFYCODE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        // The JSON string is fixed at this point, before dispatch, so anything the caller changes
        // in its objects after this method returns does not reach the wire.
        String json = gson.toJson(req);
        // The Class argument must match the callback's type parameter: generics are erased at run
        // time, so the class token is what tells GsonRequest which type to build from the reply.
        GsonRequest<GetGraphicVerifyCodeResult> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.GetGraphicVerifyCode", GetGraphicVerifyCodeResult.class, callback);
        // Nothing is returned to the caller; success or failure is reported only through callback.
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 手机号登录接口
     *  @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void mobileLoginAuth( Context context,String tag, MobileLoginAuthParams param, ResponseCallback<LoginAuthRsp> callback) {
        BaseReq<MobileLoginAuthParams> req = new BaseReq<>();
        // The caller's object is stored by reference and read when toJson runs below, so its field
        // values at that moment are what get sent.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_MOBILELOGINAUTH;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // LoginAuthRsp is also the reply type of namePwdLoginAuth, namePwdStandardLoginAuth and
        // thirdAuthLoginAuth, so a single callback type can serve all four login routes.
        GsonRequest<LoginAuthRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.MobileLoginAuth", LoginAuthRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 获取短信验证码接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void getSMSVerifyCode( Context context,String tag, GetSMSVerifyCodeParams param, ResponseCallback<GetSMSVerifyCodeResult> callback) {
        BaseReq<GetSMSVerifyCodeParams> req = new BaseReq<>();
        // Param holds the caller's GetSMSVerifyCodeParams as a nested JSON object; a null param
        // leaves the Param key out under Gson's default settings.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_GET_SMS_VERIFYCODE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // The reply is parsed into GetSMSVerifyCodeResult, a different type from the login
        // replies, so the SMS step and the later mobileLoginAuth call need separate callbacks.
        GsonRequest<GetSMSVerifyCodeResult> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.GetSMSVerifyCode", GetSMSVerifyCodeResult.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 用户名密码登录接口
     *  @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void namePwdLoginAuth( Context context,String tag, NamePwdLoginAuthParams param, ResponseCallback<LoginAuthRsp> callback) {
        BaseReq<NamePwdLoginAuthParams> req = new BaseReq<>();
        // Same envelope shape as mobileLoginAuth; only the parameter type, URL constant and
        // operation name differ.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_NAME_PWD_LOGIN_AUTH;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Posts to AUTH_NAME_PWD_LOGIN_AUTH with operation name Auth.NamePwdLoginAuth; the reply
        // type is LoginAuthRsp as in the other Auth login calls.
        GsonRequest<LoginAuthRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.NamePwdLoginAuth", LoginAuthRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 标准的用户名密码登录接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void namePwdStandardLoginAuth( Context context,String tag, NamePwdStandardLoginAuthParams param, ResponseCallback<LoginAuthRsp> callback) {
        BaseReq<NamePwdStandardLoginAuthParams> req = new BaseReq<>();
        // NamePwdStandardLoginAuthParams is also accepted by servantNamePwdLogin, so one parameter
        // object can be sent to either endpoint.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_NAME_PWD_STANDARD_LOGIN_AUTH;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Unlike servantNamePwdLogin, which takes the same parameter type, this call expects
        // LoginAuthRsp and uses the Auth.NamePwdStandardLoginAuth operation name.
        GsonRequest<LoginAuthRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.NamePwdStandardLoginAuth", LoginAuthRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 前置机登录接口（用户名密码）
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void servantNamePwdLogin( Context context,String tag, NamePwdStandardLoginAuthParams param, ResponseCallback<NamePwdLoginRsp> callback) {
        BaseReq<NamePwdStandardLoginAuthParams> req = new BaseReq<>();
        // Reuses NamePwdStandardLoginAuthParams from namePwdStandardLoginAuth, but the URL is
        // SERVANT_NAME_PWD_LOGIN.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.SERVANT_NAME_PWD_LOGIN;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // The reply type here is NamePwdLoginRsp, not LoginAuthRsp, so a callback written for the
        // Auth login methods cannot be passed to this one.
        GsonRequest<NamePwdLoginRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Servant.NamePwdLogin", NamePwdLoginRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 前置机登录接口(移动版登录)
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void servantMobileLogin( Context context,String tag, MobileLoginAuthParams param, ResponseCallback<NamePwdLoginRsp> callback){
        BaseReq<MobileLoginAuthParams> req = new BaseReq<>();
        // Takes the same MobileLoginAuthParams as mobileLoginAuth, so the object built for that
        // call can be sent here unchanged.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.SERVANT_MOBILE_LOGIN;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Shares NamePwdLoginRsp with servantNamePwdLogin, so both Servant login routes can report
        // through one callback type.
        GsonRequest<NamePwdLoginRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Servant.MobileLogin", NamePwdLoginRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 前置机静默登录接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void servantSilentLogin( Context context,String tag, SilentLoginParams param, ResponseCallback<SilentLoginRsp> callback){
        BaseReq<SilentLoginParams> req = new BaseReq<>();
        // SilentLoginParams is wrapped like every other argument; the silent flow differs from the
        // other Servant logins only in its parameter, URL and reply class.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.SERVANT_SILENT_LOGIN;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // SilentLoginRsp is specific to this call; the operation name passed alongside is
        // Servant.SilentLogin.
        GsonRequest<SilentLoginRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Servant.SilentLogin", SilentLoginRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 根据用户token获取在线用户信息接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void getOnlineUserByToken( Context context,String tag, String param, ResponseCallback<UserDisplayDtoRsp> callback) {
        BaseReq<String> req = new BaseReq<>();
        // Param is a bare String here, so the JSON Param field is a plain string value rather than
        // an object; a null token is omitted from the body by Gson's defaults.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_GETONLINEUSERBYTOKEN;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        GsonRequest<UserDisplayDtoRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.GetOnlineUserByToken", UserDisplayDtoRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 刷新用户token接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void RefreshUserToken(Context context, String tag, RefreshUserTokenParams param, ResponseCallback<RefreshUserTokenRsp> callback) {
        // Logged under the App-UserToken tag before anything is built, the same tag
        // verifyTokenValid uses, so both token operations can be filtered together in the log.
        LogUtils.d("App-UserToken", "刷新token");
        BaseReq<RefreshUserTokenParams> req = new BaseReq<>();
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_REFRESHUSERTOKEN;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        GsonRequest<RefreshUserTokenRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.RefreshUserToken", RefreshUserTokenRsp.class, callback);
        // Queued like every other call; if a token refresh and a token check share a tag,
        // cancelling by that tag drops both.
        HttpUtils.getInstance(context).request(tag,request);
    }

    /**
     * 第三方登录接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void thirdAuthLoginAuth( Context context,String tag, ThirdAuthLoginAuthParams param, ResponseCallback<LoginAuthRsp> callback) {
        BaseReq<ThirdAuthLoginAuthParams> req = new BaseReq<>();
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_THIRD_LOGIN_AUTH;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        GsonRequest<LoginAuthRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.ThirdAuthLoginAuth", LoginAuthRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 验证用户token是否合法
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void verifyTokenValid( Context context, String tag, VerifyTokenValidParams param, ResponseCallback<VerifyTokenValidRsp> callback) {
        // Writes to the App-UserToken log tag shared with RefreshUserToken, then follows the
        // common envelope steps.
        LogUtils.d("App-UserToken", "验证token");
        BaseReq<VerifyTokenValidParams> req = new BaseReq<>();
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.AUTH_VERIFY_TOKEN_VALID;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // The verdict comes back as VerifyTokenValidRsp; this method itself makes no decision
        // about validity.
        GsonRequest<VerifyTokenValidRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Auth.VerifyTokenValid", VerifyTokenValidRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 获取服务器时间接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param callback 请求回调
     */
    public static void getServerTime( Context context, String tag, ResponseCallback<GetServerTimeRsp> callback){
        // Like getGraphicVerifyCode, no Param is set, so only the envelope's own fields and ReqId
        // form the body.
        BaseReq<BaseReq> req = new BaseReq<>();
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.CONFIG_GET_SERVERTIME;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // The server time comes back only inside GetServerTimeRsp through callback; this method
        // keeps no clock offset or cached time.
        GsonRequest<GetServerTimeRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Config.GetServerTime", GetServerTimeRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 根据配置组获取配置项接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void getConfigItemByGroup( Context context, String tag, GetConfigItemParams param, ResponseCallback<GetConfigItemRsp> callback){
        BaseReq<GetConfigItemParams> req = new BaseReq<>();
        // GetConfigItemParams becomes the nested Param object; which group is read depends
        // entirely on its contents.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.CONFIG_GET_CONFIG_ITEMS_BYGROUP;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // The reply is parsed into GetConfigItemRsp under the operation name
        // Config.GetConfigItemsByGroup.
        GsonRequest<GetConfigItemRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Config.GetConfigItemsByGroup", GetConfigItemRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 设置当前用户消息推送信息接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void setOnlineUserMsgPushInfo( Context context, String tag, SetOnlineUserMsgPushInfoParams param, ResponseCallback<BooleanRsp> callback) {
        BaseReq<SetOnlineUserMsgPushInfoParams> req = new BaseReq<>();
        // The push settings object is read at serialization time below, so it must be fully filled
        // before this method is called.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.SET_ONLINE_USER_MSGPUSHINFO;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // BooleanRsp is also the reply type of caSetOrganCode and caSetSyyOrganCode.
        GsonRequest<BooleanRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "OnlineUsers.SetOnlineUserMsgPushInfo", BooleanRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 获取员工信息接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void getEmployeeByUserId(Context context, String tag, String param, ResponseCallback<GetEmployeeRsp> callback) {
        BaseReq<String> req = new BaseReq<>();
        // The user id is sent as a bare JSON string in Param, not wrapped in an object.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.GET_EMPLOYEEBYUSERID;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // The operation name passed here is Employee.GetEmployeeByCache, while the URL comes from
        // GET_EMPLOYEEBYUSERID.
        GsonRequest<GetEmployeeRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Employee.GetEmployeeByCache", GetEmployeeRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 验证组织机构Code函数
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void caSetOrganCode(Context context, String tag, String param, ResponseCallback<BooleanRsp> callback) {
        BaseReq<String> req = new BaseReq<>();
        // The organ code string is the whole Param; Gson's defaults drop the field from the body
        // if it is null.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.CA_SET_ORGANCODE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Goes to CA_SET_ORGANCODE with operation name ScszlDoctorCA.SetOrganCode;
        // caSetSyyOrganCode is identical apart from those two values.
        GsonRequest<BooleanRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "ScszlDoctorCA.SetOrganCode", BooleanRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 验证组织机构Code函数
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void caSetSyyOrganCode(Context context, String tag, String param, ResponseCallback<BooleanRsp> callback) {
        BaseReq<String> req = new BaseReq<>();
        // Same bare-string Param as caSetOrganCode; only the target differs.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.CA_SET_SYYORGANCODE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Uses CA_SET_SYYORGANCODE with operation name ScsrmyyDoctorCA.SetOrganCode and the same
        // BooleanRsp reply type.
        GsonRequest<BooleanRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "ScsrmyyDoctorCA.SetOrganCode", BooleanRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 获取患者服务未读取记数接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void GetServiceUnreadCount(Context context, String tag, GetServiceUnreadCountParams param, ResponseCallback<GetServiceUnreadCountRsp> callback) {
        BaseReq<GetServiceUnreadCountParams> req = new BaseReq<>();
        // GetServiceUnreadCountParams travels as the nested Param object; the count itself arrives
        // in GetServiceUnreadCountRsp.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.GET_SERVICE_UNREADCOUNT;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Posts to GET_SERVICE_UNREADCOUNT with operation name ServiceExec.GetServiceUnreadCount.
        GsonRequest<GetServiceUnreadCountRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "ServiceExec.GetServiceUnreadCount", GetServiceUnreadCountRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }


    /**
     * 获取授权码
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param locationInfo 位置信息
     * @param callback 请求回调
     */
    public static void getSZLCAAuthCode(Context context, String tag, String caUserId,ResponseCallback<BJCAAuthCodeRsp> callback) {
        BaseReq<String> req = new BaseReq<>();
        // caUserId becomes the whole Param, sent as a plain JSON string. If it is null it is
        // dropped from the body.
        req.Param = caUserId;
        req.ReqId = UUID.randomUUID().toString();
        // Paired with addSZLCASignJob: both use BJCA_SZLYY URL constants, and both reply types
        // begin with BJCA.
        String url = APIManager.Servant.BJCA_SZLYY_AUTHCODE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        GsonRequest<BJCAAuthCodeRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "ScszlDoctorCA.GetAuthCode", BJCAAuthCodeRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }


    /**
     * 添加签名任务
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param signJobReq 签名任务信息
     * @param callback 请求回调
     */
    public static void addSZLCASignJob(Context context, String tag, BJCAAddSignJobReq signJobReq,ResponseCallback<BJCAAddSignJobRsp> callback) {
        BaseReq<BJCAAddSignJobReq> req = new BaseReq<>();
        // BJCAAddSignJobReq is the Param object as given, nested in the envelope; it is not itself
        // a BaseReq.
        req.Param = signJobReq;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.BJCA_SZLYY_ADDSIGN_JOB;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Operation name ScszlDoctorCA.AddSignJob and reply class BJCAAddSignJobRsp, both also
        // used by addSYYCASignJob.
        GsonRequest<BJCAAddSignJobRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "ScszlDoctorCA.AddSignJob", BJCAAddSignJobRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }


    /**
     * 获取授权码
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param locationInfo 位置信息
     * @param callback 请求回调
     */
    public static void getSYYCAAuthCode(Context context, String tag, String caUserId,ResponseCallback<BJCAAuthCodeRsp> callback) {
        BaseReq<String> req = new BaseReq<>();
        // caUserId becomes the whole Param as a bare JSON string, the same layout as
        // getSZLCAAuthCode.
        req.Param = caUserId;
        req.ReqId = UUID.randomUUID().toString();
        // The URL constant is BJCA_SYY_AUTHCODE, which sets it apart from getSZLCAAuthCode.
        String url = APIManager.Servant.BJCA_SYY_AUTHCODE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        GsonRequest<BJCAAuthCodeRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "ScszlDoctorCA.GetAuthCode", BJCAAuthCodeRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }


    /**
     * 添加签名任务
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param signJobReq 签名任务信息
     * @param callback 请求回调
     */
    public static void addSYYCASignJob(Context context, String tag, BJCAAddSignJobReq signJobReq,ResponseCallback<BJCAAddSignJobRsp> callback) {
        BaseReq<BJCAAddSignJobReq> req = new BaseReq<>();
        // The sign job object is stored by reference and serialized immediately below, so later
        // edits by the caller are not sent.
        req.Param = signJobReq;
        req.ReqId = UUID.randomUUID().toString();
        // BJCA_SYY_ADDSIGN_JOB is the URL constant that sets this method apart from
        // addSZLCASignJob.
        String url = APIManager.Servant.BJCA_SYY_ADDSIGN_JOB;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        GsonRequest<BJCAAddSignJobRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "ScszlDoctorCA.AddSignJob", BJCAAddSignJobRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

    /**
     * 根据机构获取用户接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void getUserByOrgan(Context context, String tag, GetUserByOrganParams param, ResponseCallback<UserDtoRsp> callback) {
        BaseReq<GetUserByOrganParams> req = new BaseReq<>();
        // GetUserByOrganParams is nested as Param; the matching users come back in UserDtoRsp.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.USER_GETUSERBYORGAN;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Operation name UsersManager.GetUserByOrgan, posted to USER_GETUSERBYORGAN.
        GsonRequest<UserDtoRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "UsersManager.GetUserByOrgan", UserDtoRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }


    /**
     * 检测app是否需要升级接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void checkAppIsUpgrade( Context context, String tag, ChackAppIsUpgradeParams param, ResponseCallback<AppUpgradeInfoRsp> callback) {
        BaseReq<ChackAppIsUpgradeParams> req = new BaseReq<>();
        // ChackAppIsUpgradeParams is also accepted by getAppMarketPublishRecord, so one filled
        // object can drive both calls.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.CHECK_APP_UPGRADE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // The upgrade decision is returned in AppUpgradeInfoRsp; this method does not compare
        // versions itself.
        GsonRequest<AppUpgradeInfoRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Maint.ChackAppIsUpgrade", AppUpgradeInfoRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }


    /**
     * 获取应用市场发布记录接口
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void getAppMarketPublishRecord( Context context, String tag, ChackAppIsUpgradeParams param, ResponseCallback<AppMarketPublishRecordRsp> callback) {
        BaseReq<ChackAppIsUpgradeParams> req = new BaseReq<>();
        // Takes the same ChackAppIsUpgradeParams as checkAppIsUpgrade but posts to
        // GET_APP_MARKETPUBLISHRECORD.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.GET_APP_MARKETPUBLISHRECORD;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Reply is parsed into AppMarketPublishRecordRsp under operation name
        // Maint.GetAppMarketPublishRecord.
        GsonRequest<AppMarketPublishRecordRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "Maint.GetAppMarketPublishRecord", AppMarketPublishRecordRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }



    //----------------------------------------------接口测试工具---------------------------------
    /**
     * 接口测试工具接口调用
     * @param url url地址
     * @param method 接口方法名
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void testApiRequest(String url,String method, Context context, String tag, TestApiParams param, ResponseCallback<TestApiResult> callback) {
        BaseReq<TestApiParams> req = new BaseReq<>();
        // Builds the same envelope as the fixed-endpoint methods, so a test call sends the same
        // body layout the real calls send.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Here url and method come straight from the caller instead of APIManager constants and
        // fixed names, so any endpoint can be exercised without adding a method to this class.
        GsonRequest<TestApiResult> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, method, TestApiResult.class, callback);
        // Queued under the caller's tag like the others, so test calls can be cancelled together
        // with other requests that share that tag.
        HttpUtils.getInstance( context).request(tag,request);
    }



    //------------------------------------------------一体机工具----------------------------------

    /**
     * 删除处方
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void DeleteHisPrescription(Context context, String tag, DeletePrescriptionParam param, ResponseCallback<UHisExecRsp> callback){
        BaseReq<DeletePrescriptionParam> req = new BaseReq<>();
        // DeletePrescriptionParam is nested as Param; which prescription is deleted is decided
        // only by its fields.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.UHIS_DELETE_PRESCRIPTION;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // All three delete methods below share UHisExecRsp as the reply type and OfflineHisUnified
        // operation names, differing only in parameter class, URL and operation suffix.
        GsonRequest<UHisExecRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "OfflineHisUnified.DeletePrescription", UHisExecRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }
    /**
     * 删除检查
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void DeleteHisInspect(Context context, String tag, DeleteInspectParam param, ResponseCallback<UHisExecRsp> callback){
        BaseReq<DeleteInspectParam> req = new BaseReq<>();
        // DeleteInspectParam is read when toJson runs, so it must be complete before the call.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.UHIS_DELETE_INSPECT;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Posts to UHIS_DELETE_INSPECT with operation name OfflineHisUnified.DeleteInspect.
        GsonRequest<UHisExecRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "OfflineHisUnified.DeleteInspect", UHisExecRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }
    /**
     * 删除检验
     * @param context 上下文
     * @param tag 同一个对象请使用同一个tag，方便同时取消
     * @param param 参数
     * @param callback 请求回调
     */
    public static void DeleteHisExamine(Context context, String tag, DeleteExamineParam param, ResponseCallback<UHisExecRsp> callback){
        BaseReq<DeleteExamineParam> req = new BaseReq<>();
        // DeleteExamineParam follows the same nesting as the other two delete calls.
        req.Param = param;
        req.ReqId = UUID.randomUUID().toString();
        String url = APIManager.Servant.UHIS_DELETE_EXAMINE;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 关闭Html字符串转码
        String json = gson.toJson(req);
        // Posts to UHIS_DELETE_EXAMINE; the outcome arrives in UHisExecRsp through callback, as
        // for the prescription and inspection deletes.
        GsonRequest<UHisExecRsp> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                url, context, json, "OfflineHisUnified.DeleteExamine", UHisExecRsp.class, callback);
        HttpUtils.getInstance( context).request(tag,request);
    }

}
