/*
 * Full user record that extends UserBriefDto with password, role and data flags, random code, data
 * source state, creation time and operator.
 */
package com.brivator.netclient.model.dto;

public class UserDto extends UserBriefDto{
    public String UserPassword;

    public boolean IsConfigRole;

    public boolean IsDefaultData;

    public String RandomCode;

    public String DataSourceState;

    public boolean IsLimit;

    public String CreateTime;

    public String OperatorName;
}
