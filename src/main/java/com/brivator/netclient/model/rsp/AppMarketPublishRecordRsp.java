/*
 * Response bean whose Result field carries an app market publish record, on top of the common
 * BaseRsp fields.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;
import com.brivator.netclient.model.dto.AppMarketPublishRecordEntity;

public class AppMarketPublishRecordRsp extends BaseRsp {
    public AppMarketPublishRecordEntity Result;
}
