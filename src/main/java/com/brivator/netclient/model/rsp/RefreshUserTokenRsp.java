/*
 * Response bean whose Result is a RefreshUserTokenResult.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class RefreshUserTokenRsp extends BaseRsp {
    public RefreshUserTokenResult Result;
}
