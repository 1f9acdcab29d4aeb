/*
 * Generic request envelope with client type, device and version details, method, timestamp, sign
 * and token wrapped around a typed Req payload.
 */
package com.brivator.netclient.model.base;

public class  RequestBase<T> {
    public String ClientType;
    public String ClientDeviceNo;
    public String ClientOSVersion;
    public String ClientDeviceVersion;
    public int ClientVersion;
    public String Method;
    public String Timestamp;
    public String Sign;
    public String Token;
    public T Req;
}
