/*
 * Identifies an employee by organ id, employee id and user id.
 */
package com.brivator.netclient.model.req;


public class GetEmployeeByCacheParams {
    public String OrganId;
    public String EmployeeId;
    public String UserId;
}
