/*
 * Response bean whose Result is the server time, kept as an unparsed string.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class GetServerTimeRsp extends BaseRsp {
    public String Result;
}
