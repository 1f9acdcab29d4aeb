/*
 * Icon of a platform department for one customer channel code.
 */
package com.brivator.netclient.model.dto;

public class DepartmentChannelIconEntity {
    public String PlatformDepartmentId;

    public String CustomerChannelCode;

    public String DepartmentIcon;
}
