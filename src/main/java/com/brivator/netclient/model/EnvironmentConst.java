/*
 * Three environment names, each equal in value to its identifier.
 */
package com.brivator.netclient.model;

public interface EnvironmentConst {
    String DEVELOP = "DEVELOP";
    String TPRODUCT= "TPRODUCT";
    String PRODUCT = "PRODUCT";
}
