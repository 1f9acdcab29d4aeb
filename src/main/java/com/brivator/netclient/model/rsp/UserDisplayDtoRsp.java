/*
 * Response bean whose Result is a single UserDisplayDto.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;
import com.brivator.netclient.model.dto.UserDisplayDto;

public class UserDisplayDtoRsp extends BaseRsp {
    public UserDisplayDto Result;
}
