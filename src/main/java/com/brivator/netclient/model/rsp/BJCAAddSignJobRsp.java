/*
 * Response bean for adding a BJCA signing job, returning the job's SignDataId and a QR code
 * string.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class BJCAAddSignJobRsp extends BaseRsp {
    public Rsp Result;

    public class Rsp {
        public String SignDataId;
        public String QrCode;
    }
}
