/*
 * Carries a list of configuration group names.
 */
package com.brivator.netclient.model.req;

import java.util.ArrayList;


public class GetConfigItemParams {
    public ArrayList<String> ConfigGroups;

}
