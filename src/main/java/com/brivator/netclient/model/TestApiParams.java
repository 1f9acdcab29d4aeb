/*
 * Three public string fields carrying parameters for a test API call.
 */
package com.brivator.netclient.model;

public class TestApiParams {
    public String ServiceProcessRecordId;
    public String CustomerUserId;
    public String PrescriptionNumber;
}
