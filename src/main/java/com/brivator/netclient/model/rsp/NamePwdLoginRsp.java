/*
 * Response bean whose Result is a NamePwdLoginResult.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class NamePwdLoginRsp extends BaseRsp {
    public NamePwdLoginResult Result; //登录结果
}
