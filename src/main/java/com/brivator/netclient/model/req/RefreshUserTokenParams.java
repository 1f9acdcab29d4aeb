/*
 * Pairs a user id with the old token for a token refresh.
 */
package com.brivator.netclient.model.req;

public class RefreshUserTokenParams {
    public String UserId;
    public String OldToken;
}
