/*
 * Response bean built on ResponseBase whose Result is a single random key string.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.ResponseBase;

public class AuthRandomKeyRsp extends ResponseBase {
    public String Result;
}
