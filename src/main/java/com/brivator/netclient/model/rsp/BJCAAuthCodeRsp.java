/*
 * Response bean whose Result carries a Code and an AuthCode pair for BJCA authorization.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class BJCAAuthCodeRsp extends BaseRsp {
    public Rsp Result;

    public class Rsp {
        public String Code;
        public String AuthCode;
    }
}
