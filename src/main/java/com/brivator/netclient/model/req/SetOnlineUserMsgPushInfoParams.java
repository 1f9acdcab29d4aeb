/*
 * Message push details for a user; each new instance sets MsgPushPassage to the phone manufacturer
 * from Utils.
 */
package com.brivator.netclient.model.req;

import com.brivator.commsdk.utils.Utils;

public class SetOnlineUserMsgPushInfoParams {
    public String UserId;
    public String MsgPushAccount;
    public String TerminalType;
    public String MsgPushPassage = Utils.getPhoneManufacturer();


}
