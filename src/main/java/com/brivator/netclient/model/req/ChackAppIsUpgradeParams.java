/*
 * Upgrade-check parameters whose constructor turns a dotted version string into AppCurrentVer.
 */
package com.brivator.netclient.model.req;

import com.brivator.netclient.model.dto.AppVersion;

public class ChackAppIsUpgradeParams {
    public String AppMarketCode;
    public String AppSysCode = "ServantAndroid";
    public String OrganCode;
    public String CustomerChannelCode;
    public AppVersion AppCurrentVer = new AppVersion();
    private int[] versionArr = new int[3];

    public ChackAppIsUpgradeParams(String AppCurrentVer) {
        // Only the first three parts are read and Revision is set to 0, e.g. "2.5.1" gives
        // 2.5.1.0. Fewer than three parts throw ArrayIndexOutOfBoundsException, and a non-numeric
        // part throws NumberFormatException.
        String[] split = AppCurrentVer.split("[.]");
        this.AppCurrentVer.Major = Integer.parseInt(split[0]);
        this.AppCurrentVer.Minor = Integer.parseInt(split[1]);
        this.AppCurrentVer.Build = Integer.parseInt(split[2]);
        this.AppCurrentVer.Revision = 0;

    }

}
