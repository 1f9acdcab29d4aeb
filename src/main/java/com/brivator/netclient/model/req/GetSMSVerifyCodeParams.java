/*
 * SMS verify code request fields: user name, organ code, mobile number, random key, and a graphic
 * verify code with its id.
 */
package com.brivator.netclient.model.req;

public class GetSMSVerifyCodeParams {
    public String UserName;
    public String OrganCode;
    public String MobileNumber;
    public String RandomKey;
    public String GraphicVerifyCodeId;
    public String GraphicVerifyCode;
}
