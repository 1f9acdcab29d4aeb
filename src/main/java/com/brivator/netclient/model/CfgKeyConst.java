/*
 * String keys for configuration lookups; the value is what is looked up, and it may differ from
 * the constant name, e.g. NHisApiHost holds "NetHisApiHost".
 */
package com.brivator.netclient.model;

public interface CfgKeyConst {
    String ServiceApiHost = "ServiceApiHost";
    String NHisApiHost = "NetHisApiHost";
    String UserApiHost = "UserApiHost";
    String BasicInfoApiHost = "BasicInfoApiHost";
    String MaintApiHost = "MaintApiHost";
    String HisUnifiedApiHost = "HisUnifiedApiHost";
    String PatientMobileHost = "PatientMobileHost";
    String ServantMobileHost = "ServantMobileHost";

    String MobileTransLoginKey = "MobileTransLoginKey";
    String PatientMerchantAppAuthKey = "Patient_MerchantAppAuthKey";

    /**
     * Key for per-organ doctor CA configuration, whose entries match the CAConfig fields.
     */
    String CAConfigs = "NetHis_OrganDoctorCAConfigs";


}
