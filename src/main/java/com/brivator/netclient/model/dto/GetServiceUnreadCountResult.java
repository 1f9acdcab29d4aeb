/*
 * Result holding one total count of unread items.
 */
package com.brivator.netclient.model.dto;

public class GetServiceUnreadCountResult {
    public int UnreadTotalCount;

}
