/*
 * Carries the user id of the employee reader for an unread count.
 */
package com.brivator.netclient.model.req;

public class GetServiceUnreadCountParams {
    public String EmployeeReaderUserId;
}
