/*
 * Response bean whose Result is a SilentLoginResult.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class SilentLoginRsp extends BaseRsp {
    public SilentLoginResult Result; //用户信息及客户端配置项合集
}
