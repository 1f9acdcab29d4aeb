/*
 * User fields for display: ids, names, head picture, join mode, channel data and mobile number;
 * YJY2_UserId is an int, unlike the string UserId.
 */
package com.brivator.netclient.model.dto;

public class UserDisplayDto {
    public String UserId;
    public int YJY2_UserId;
    public String UserName;
    public String UserNickname;
    public String UserHeadPic;
    public String UserJoinMode;
    public String ChannelCode;
    public String ChannelUserIdentify;
    public String MobileNumber;

}
