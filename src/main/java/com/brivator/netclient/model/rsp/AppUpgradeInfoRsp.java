/*
 * Response bean for the app upgrade check: BaseRsp fields plus a Result object describing whether
 * an upgrade exists, whether it is forced, and where to get it.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;
import com.brivator.netclient.model.dto.AppMarketPublishRecordEntity;
import com.brivator.netclient.model.dto.AppVersion;

public class AppUpgradeInfoRsp extends BaseRsp {
    public Rsp Result;

    /**
     * Field names must match the JSON keys exactly, because Gson maps them by name.
     */
    public class Rsp {
        /**
         * Defaults to the same system code that GsonRequest sends as SystemCode in every request
         * header.
         */
        public String AppSysCode = "ServantAndroid"; //系统编码
        public boolean IsUpgrade; //是否存在更新
        public boolean IsCompelUpgrade; // 是否强制更新，false ：用户选择是否更新，true：强制更新
        public String UpgradeDescription; //更新说明
        public String UpgradePackageUrl; //升级包下载地址
        public String UpgradeDetailPageUrl; //更新详情页地址
        public AppMarketPublishRecordEntity AppMarketPublishRecord; //应用市场发布记录
        public AppVersion AppTargetVer; //应用目标版本
    }


}
