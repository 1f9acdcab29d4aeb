/*
 * Device and system details sent in headers; TerminalType defaults to "Servant_Mobile_App", and
 * ReqHeader(Context) fills the rest.
 */
package com.brivator.netclient.model.base;

public class ClientSysInfo {
    public String TerminalType="Servant_Mobile_App";

    public String DeviceName;

    public String DeviceVer;

    public String DeviceMaker;

    public String DeviceNumber;

    public String SysName;

    public String SysVer;
}
