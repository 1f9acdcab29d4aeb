/*
 * Payload of a silent login: employee data, a new token, whether the old token was still valid,
 * and client config items.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.commsdk.model.ConfigItemDto;
import com.brivator.netclient.model.dto.EmployeeEntity;

import java.util.ArrayList;

/**
 * ConfigItems is declared as ArrayList rather than List, so Gson builds that concrete type
 * directly.
 */
public class SilentLoginResult {
    public EmployeeEntity Employee; //员工相关信息
    public String NewToken; //新生成的访问令牌，即Token
    public boolean TokenIsValid; //原来的Token是否有效
    public ArrayList<ConfigItemDto> ConfigItems; //客户端配置项
}
