/*
 * Payload of a name and password login, grouping the authorization result, the user and the
 * employee record in one object.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.dto.EmployeeEntity;
import com.brivator.netclient.model.dto.UserDisplayDto;

public class NamePwdLoginResult {
    //认证结果
    public LoginAuthResult AuthResult;
    //用户信息
    public UserDisplayDto User;
    //员工信息
    public EmployeeEntity Employee;
}
