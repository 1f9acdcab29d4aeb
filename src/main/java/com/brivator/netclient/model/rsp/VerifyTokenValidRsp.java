/*
 * Response bean whose Result is a plain boolean for the token validity check.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class VerifyTokenValidRsp extends BaseRsp {
    public boolean Result;
}
