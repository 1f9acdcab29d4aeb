/*
 * Response bean whose Result is a single UserDto.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;
import com.brivator.netclient.model.dto.UserDto;

public class UserDtoRsp extends BaseRsp {
    public UserDto Result;
}
