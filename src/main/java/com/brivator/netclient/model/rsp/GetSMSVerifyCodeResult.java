/*
 * Response bean for an SMS verification request, with the code and a nullable success flag.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.base.BaseRsp;

public class GetSMSVerifyCodeResult extends BaseRsp {

    public Rsp Result;

    public class Rsp {
        public String SMSVerifyCode;
        public Boolean IsSucceed;
    }

}
