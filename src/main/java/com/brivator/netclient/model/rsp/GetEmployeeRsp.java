/*
 * Response bean whose Result is a single EmployeeEntity.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;
import com.brivator.netclient.model.dto.EmployeeEntity;

public class GetEmployeeRsp extends BaseRsp {
    public EmployeeEntity Result;
}
