/*
 * Pairs a customer channel code with a merchant app key.
 */
package com.brivator.netclient.model.req;


public class GetCustomerChannelAppParams {
    public String CustomerChannelCode;

    public String MerchantAppKey;

}
