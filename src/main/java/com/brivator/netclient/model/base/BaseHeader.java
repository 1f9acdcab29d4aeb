/*
 * Common header fields; SystemCode defaults to "ServantAndroid", and ReqHeader(Context) fills the
 * other fields.
 */
package com.brivator.netclient.model.base;

public class BaseHeader {





    public String TimeStamp;

    public String Host;


    public ClientSysInfo ClientSysInfo;
    public String Token;



    public String ApiMethod;
    public String SystemCode = "ServantAndroid";
}
