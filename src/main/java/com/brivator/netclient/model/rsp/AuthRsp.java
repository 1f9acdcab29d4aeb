/*
 * Response bean built on ResponseBase whose payload sits under the key Rsp, holding a random key
 * and a login authorization code.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.ResponseBase;

public class AuthRsp extends ResponseBase {

    public Response Rsp;

    public class Response {
        public String RandomKey;        //随机因子
        public String LoginAuthCode;    //登录授权码
    }
}
