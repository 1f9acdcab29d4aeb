/*
 * Response bean whose Result is the list of client configuration items.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.commsdk.model.ConfigItemDto;
import com.brivator.netclient.model.base.BaseRsp;

import java.util.List;

public class GetConfigItemRsp extends BaseRsp {
    public List<ConfigItemDto> Result;
}
