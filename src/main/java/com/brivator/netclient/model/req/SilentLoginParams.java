/*
 * Silent login fields: user id, old token, user name and organ code.
 */
package com.brivator.netclient.model.req;

public class SilentLoginParams {
    public String UserId;
    public String OldToken;
    public String UserName;
    public String OrganCode;
}
