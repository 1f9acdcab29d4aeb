/*
 * Response bean built on ResponseBase whose payload is a bare boolean under the key Rsp.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.ResponseBase;

public class BooleanRsp extends ResponseBase {
    public boolean Rsp;
}
