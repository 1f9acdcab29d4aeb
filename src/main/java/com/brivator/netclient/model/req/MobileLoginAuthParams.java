/*
 * Mobile login fields: user name, mobile number, SMS verify code, organ and channel codes, random
 * key, customer flag, system code and directly-under organ code.
 */
package com.brivator.netclient.model.req;


public class MobileLoginAuthParams {

  public String UserName;
  public String MobileNumber;
  public String SMSVerifyCode;
  public String OrganCode;
  public String ChannelCode;
  public String RandomKey;
  public boolean IsCustomer;
  public String SystemCode;
  public String ChannelDirectlyUnderOrganCode;






}
