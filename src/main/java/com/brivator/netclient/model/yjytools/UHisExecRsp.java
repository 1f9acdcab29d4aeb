/*
 * Response bean whose Result is a UHisExecResult.
 */
package com.brivator.netclient.model.yjytools;

import com.brivator.netclient.model.base.BaseRsp;

public class UHisExecRsp extends BaseRsp {
    public UHisExecResult Result;
}
