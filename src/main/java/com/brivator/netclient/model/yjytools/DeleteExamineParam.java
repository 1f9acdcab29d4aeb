/*
 * Request parameters naming a HIS examine number and a front terminal key for a delete call.
 */
package com.brivator.netclient.model.yjytools;

public class DeleteExamineParam {

    public String HisExamineNumber;

    public String FrontTerminalKey;
}
