/*
 * Online terminal record for a user: old and new tokens, channel data, third account, join mode
 * and terminal type.
 */
package com.brivator.netclient.model.dto;


public class OnlineUserTerminal {
    public String OldToken;
    public String NewToken;
    public String UserId;
    public String ChannelCode;
    public String ChannelUserIdentify;
    public String ThirdAccount;
    public String UserJoinMode;
    public String TerminalType;


}
