/*
 * Response bean for a graphic verification code: the image as a Base64 string plus the id that
 * identifies this code.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class GetGraphicVerifyCodeResult extends BaseRsp {

    public Rsp Result;

    public class Rsp {
        public String Base64Code;
        public String GraphicVerifyCodeId;
    }

}
