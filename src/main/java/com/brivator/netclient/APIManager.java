/*
 * Holds the full endpoint URLs used by the network client, each built by joining a service base
 * URL with a controller and action path. The joins run once, when Servant is first initialised, so
 * the URLs cannot change afterwards at runtime. The base URLs come from private static methods, so
 * every constant is complete no matter where those methods sit in the class. Changing one host
 * method changes every URL built from it.
 */
package com.brivator.netclient;

/**
 * 接口地址
 */
public class APIManager {

    /**
     * Abstract with only static members, so it is read through the class name and is never
     * instantiated.
     */
    public static abstract class Servant {

        /**
         * Authentication, token and verification-code endpoints, plus the online-user push
         * setting, all under the auth host.
         */
        public static final String AUTH_NAME_PWD_LOGIN_AUTH = getAuthHost() + "Auth/NamePwdLoginAuth";
        public static final String AUTH_NAME_PWD_STANDARD_LOGIN_AUTH = getAuthHost() + "Auth/NamePwdLoginStandardAuth";
        public static final String AUTH_GETONLINEUSERBYTOKEN = getAuthHost() + "Auth/GetOnlineUserByToken";
        public static final String AUTH_REFRESHUSERTOKEN = getAuthHost() + "Auth/RefreshUserToken";
        public static final String AUTH_THIRD_LOGIN_AUTH = getAuthHost() + "Auth/ThirdAuthLoginAuth";
        public static final String AUTH_GET_SMS_VERIFYCODE = getAuthHost() + "Auth/GetSMSVerifyCode";
        public static final String AUTH_VERIFY_TOKEN_VALID = getAuthHost() + "Auth/VerifyTokenValid";
        public static final String AUTH_GET_GRAPHIC_VERIFYCODE = getAuthHost() + "Auth/GetGraphicVerifyCode";
        public static final String AUTH_MOBILELOGINAUTH = getAuthHost() + "Auth/MobileLoginAuth";
        public static final String SET_ONLINE_USER_MSGPUSHINFO = getAuthHost() + "OnlineUsers/SetOnlineUserMsgPushInfo";

        /**
         * Configuration lookups by group, plus the server time endpoint.
         */
        public static final String CONFIG_GET_CONFIG_ITEMS_BYGROUP = getCfgHost() + "Config/GetConfigItemsByGroup";
        public static final String CONFIG_GET_SERVERTIME = getCfgHost() + "Config/GetServerTime";

        public static final String GET_SERVICE_UNREADCOUNT = getServiceApiHost() + "ServiceExec/GetServiceUnreadCount";

        public static final String GET_EMPLOYEEBYUSERID = getBasicInfoApiHost() + "Employee/GetEmployeeByUserId";

        /**
         * Two parallel sets of three CA actions, SetOrganCode, GetAuthCode and AddSignJob, that
         * differ only in the controller segment.
         */
        public static final String CA_SET_ORGANCODE = getNhisApiHost() + "ScszlDoctorCA/SetOrganCode";
        public static final String BJCA_SZLYY_AUTHCODE = getNhisApiHost() + "ScszlDoctorCA/GetAuthCode";
        public static final String BJCA_SZLYY_ADDSIGN_JOB = getNhisApiHost() + "ScszlDoctorCA/AddSignJob";
        public static final String CA_SET_SYYORGANCODE = getNhisApiHost() + "ScsrmyyDoctorCA/SetOrganCode";
        public static final String BJCA_SYY_AUTHCODE = getNhisApiHost() + "ScsrmyyDoctorCA/GetAuthCode";
        public static final String BJCA_SYY_ADDSIGN_JOB = getNhisApiHost() + "ScsrmyyDoctorCA/AddSignJob";
        public static final String USER_GETUSERBYORGAN = getUserApiHost() + "UsersManager/GetUserByOrgan";
        public static final String CHECK_APP_UPGRADE = getMaintApiHost() + "Maint/ChackAppIsUpgrade";
        public static final String GET_APP_MARKETPUBLISHRECORD = getMaintApiHost() + "Maint/GetAppMarketPublishRecord";

        //登录
        public static final String SERVANT_NAME_PWD_LOGIN = getServantApiHost() + "Servant/NamePwdLogin";
        public static final String SERVANT_MOBILE_LOGIN = getServantApiHost() + "Servant/MobileLogin";
        public static final String SERVANT_SILENT_LOGIN = getServantApiHost() + "Servant/SilentLogin";

        /**
         * Delete actions under OfflineHisUnified for prescriptions, inspections and examinations.
         */
        public static final String UHIS_DELETE_PRESCRIPTION = getUhisApiHost() + "OfflineHisUnified/DeletePrescription";
        public static final String UHIS_DELETE_INSPECT = getUhisApiHost() + "OfflineHisUnified/DeleteInspect";
        public static final String UHIS_DELETE_EXAMINE = getUhisApiHost() + "OfflineHisUnified/DeleteExamine";


        /**
         * Each host ends in api/, so the paths above are appended without a leading slash.
         */
        private static String getMaintApiHost() {
            return "https://maintapi.servant.example/api/";
        }

        private static String getUserApiHost() {
            return "https://userapi.servant.example/api/";
        }

        private static String getNhisApiHost() {
            return "https://nhisapi.servant.example/api/";
        }

        private static String getServiceApiHost() {
            return "https://serviceapi.servant.example/api/";
        }

        private static String getCfgHost() {
            return "https://cfgapi.servant.example/api/";
        }

        private static String getAuthHost() {
            return "https://authapi.servant.example/api/";
        }

        private static String getServantApiHost() {
            return "https://servantapi.servant.example/api/";
        }

        private static String getUhisApiHost(){
            return "https://uhisapi.servant.example/api/";
        }

        private static String getBasicInfoApiHost() {
            return "https://bimsapi.servant.example/api/";
        }

        /**
         * Public and without the api/ suffix, unlike the private hosts; none of the constants here
         * is built from it.
         */
        public static String getServantMHost() {
            return "https://servantm.servant.example/";
        }
    }
}
