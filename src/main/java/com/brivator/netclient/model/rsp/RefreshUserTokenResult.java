/*
 * Token refresh payload: it inherits every field of the refresh request parameters and adds the
 * newly issued token.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.req.RefreshUserTokenParams;

public class RefreshUserTokenResult extends RefreshUserTokenParams {
    public String NewToken;
}
