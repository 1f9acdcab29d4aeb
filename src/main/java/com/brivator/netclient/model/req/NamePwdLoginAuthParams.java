/*
 * Name and password login fields; SystemCode defaults to "ServantAndroid", and an SMS verify code
 * can be sent with them.
 */
package com.brivator.netclient.model.req;


public class NamePwdLoginAuthParams {
    public String UserName;
    public String SystemCode = "ServantAndroid";
    public String Password;
    public String OrganCode;
    public String RandomKey;
    public String SMSVerifyCode;


}
