/*
 * Base of response classes such as TestApiResult: a numeric Code with messages, request id and
 * method.
 */
package com.brivator.netclient.model.base;

public class ResponseBase {
    public int Code;
    public String CodeMsg;
    public String ExtMsg;
    public String ReqId;
    public int ResponseBase;
    public String Method;
    public String CodeStr;
}
