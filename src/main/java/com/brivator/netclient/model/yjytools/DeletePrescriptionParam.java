/*
 * Request parameters naming a HIS prescription number and a front terminal key for a delete call.
 */
package com.brivator.netclient.model.yjytools;

public class DeletePrescriptionParam {

    public String HisPrescriptionNumber;

    public String FrontTerminalKey;
}
