/*
 * Carries a user name, a mobile number and an organ code.
 */
package com.brivator.netclient.model.req;

public class GetUserByOrganParams {
    public String UserName;
    public String MobileNumber;
    public String OrganCode;
}
