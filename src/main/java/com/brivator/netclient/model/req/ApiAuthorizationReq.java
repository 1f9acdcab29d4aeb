/*
 * Authorization request with a token and ClientSysInfo; SystemCode defaults to "ServantAndroid".
 */
package com.brivator.netclient.model.req;

import com.brivator.netclient.model.base.ClientSysInfo;

public class ApiAuthorizationReq {

    public String SystemCode ="ServantAndroid";

    public String Token;

    public ClientSysInfo ClientSysInfo;



}
