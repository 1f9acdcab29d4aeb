/*
 * Result of a HIS execution call, holding the IsSucceed and HisResCode fields.
 */
package com.brivator.netclient.model.yjytools;

public class UHisExecResult {
    public String IsSucceed;
    public boolean HisResCode;
}
