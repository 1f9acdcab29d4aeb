/*
 * Generic request envelope with an operator name, a request id and a typed Param payload.
 */
package com.brivator.netclient.model.base;

public class BaseReq<T> {

    public String OperatorName;

    public String ReqId;

    public T Param;
}
