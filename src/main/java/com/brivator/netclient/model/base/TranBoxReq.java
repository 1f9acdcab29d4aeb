/*
 * Holds one string field, Value, for requests that send a single value.
 */
package com.brivator.netclient.model.base;

public class TranBoxReq {

  public String Value;




}
