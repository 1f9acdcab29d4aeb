/*
 * Name and password login with channel, customer flag and graphic verify code; unlike
 * NamePwdLoginAuthParams, SystemCode has no default and starts null.
 */
package com.brivator.netclient.model.req;


public class NamePwdStandardLoginAuthParams {
    public String UserName;


    public String Password;
    public String OrganCode;
    public String ChannelCode;
    public boolean IsCustomer;
    public String SystemCode;
    public String ChannelDirectlyUnderOrganCode;
    public String GraphicVerifyCodeId;
    public String GraphicVerifyCode;


}
