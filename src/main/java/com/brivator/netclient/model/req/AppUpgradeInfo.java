/*
 * Upgrade details for the app named by AppSysCode: target version, package and detail URLs,
 * description, and a forced-upgrade flag.
 */
package com.brivator.netclient.model.req;

import com.brivator.netclient.model.dto.AppVersion;

public class AppUpgradeInfo {
    public String AppSysCode ="ServantAndroid";
    public AppVersion AppTargetVer;
    public String UpgradePackageUrl;
    public String UpgradeDetailPageUrl;
    public String UpgradeDescription;
    public boolean IsCompelUpgrade;
}
