/*
 * Holds a CA server URL, an organ code and a CA app id.
 */
package com.brivator.netclient.model.dto;

public class CAConfig {
    public String CAServerUrl;
    public String OrganCode;
    public String CAAppId;

}
