/*
 * Response bean whose Result describes a channel application: page title, customer channel,
 * organization, and merchant app identity and credentials.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class ChannelAppEntity extends BaseRsp {

    public Response Result;

    public class Response {
        public String PageMainTitle; //主页面标题
        public String CustomerChannelCode; //客户渠道编码
        public String ChannelAppType; //渠道应用类别
        public String OrganCode; //渠道应用组织编码
        public String MerchantAppId; //渠道应用 Id
        public String MerchantAppKey; //渠道应用 AppKey
        public String MerchantAppName; //渠道应用名称
        public String MerchantId; //商户号
        public String MerchantName; //商户名称
    }
}
