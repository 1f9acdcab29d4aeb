/*
 * One app market publish record: market and system codes, audit and download state as strings, a
 * download URL and the current AppVersion.
 */
package com.brivator.netclient.model.dto;

public class AppMarketPublishRecordEntity {
    public String AppPublishRecordId;
    public String AppMarketCode;
    public String AppMarketName;
    public String AppSysCode;
    public String AppAuditState;
    public String AppCanDownload;
    public String AppMarketDownloadUrl;
    public AppVersion AppCurrentVer;
}
