/*
 * Response bean wrapping the unread service count result under Result.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;
import com.brivator.netclient.model.dto.GetServiceUnreadCountResult;

public class GetServiceUnreadCountRsp extends BaseRsp {
    public GetServiceUnreadCountResult Result;
}
