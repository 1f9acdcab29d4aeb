/*
 * Request parameters naming a HIS inspect number and a front terminal key for a delete call.
 */
package com.brivator.netclient.model.yjytools;

public class DeleteInspectParam {
    public String HisInspectNumber;
    public String FrontTerminalKey;
}
