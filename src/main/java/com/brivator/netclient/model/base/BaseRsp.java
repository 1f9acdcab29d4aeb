/*
 * Plain response fields: request id, operator, a numeric Code with its message texts, and status
 * strings.
 */
package com.brivator.netclient.model.base;

public class BaseRsp {
    public String ReqId;
    public String OperatorName;
    public int Code;
    public String CodeMsg;
    public String ExtMsg;
    public String HttpStatusCode;
    public String CodeName;
}
