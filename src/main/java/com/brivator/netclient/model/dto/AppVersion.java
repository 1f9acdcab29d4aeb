/*
 * Four-part numeric version.
 */
package com.brivator.netclient.model.dto;

public class AppVersion {
  public int Major;

  public int Minor;

  public int Build;

  public int Revision;

  public String GetAppVersion() {
        return Major + "." + Minor+ "." + Build + "." +Revision;
  }

}
