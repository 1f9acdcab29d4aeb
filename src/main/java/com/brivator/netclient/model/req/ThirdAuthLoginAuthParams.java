/*
 * Third-party login fields: user, organ and channel codes, join mode, third account with head
 * picture and nickname, merchant and merchant app details, and directly-under organ code.
 */
package com.brivator.netclient.model.req;


public class ThirdAuthLoginAuthParams {
 public String UserName;
 public String OrganCode;
 public String ChannelCode;
 public String JoinMode;
 public String ThirdAccount;
 public String HeadPic;
 public String Nickname;

 public String MerchantAppId;
 public String MerchantId;
 public String MerchantName;
 public String MerchantAppName;
 public String ChannelDirectlyUnderOrganCode;
}
