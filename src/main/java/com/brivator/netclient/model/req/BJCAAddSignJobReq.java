/*
 * Request fields for adding a sign job: CA user id, data and title.
 */
package com.brivator.netclient.model.req;


public class BJCAAddSignJobReq {
  public String CaUserId;

  public String Data;

  public String Title;
}
