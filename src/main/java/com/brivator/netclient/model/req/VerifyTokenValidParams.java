/*
 * Pairs a token with a user name for a token validity check.
 */
package com.brivator.netclient.model.req;


public class VerifyTokenValidParams {

    public String Token;
    public String UserName;

}
