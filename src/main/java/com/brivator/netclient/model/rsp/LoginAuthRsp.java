/*
 * Response bean whose Result is a LoginAuthResult.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class LoginAuthRsp extends BaseRsp {

    public LoginAuthResult Result;

}
