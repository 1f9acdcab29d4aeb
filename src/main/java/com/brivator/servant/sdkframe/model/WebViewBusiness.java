/*
 * JSON envelope for page and native messages; Gson maps BusType (the action) and BusContent (its
 * payload) by field name.
 */
package com.brivator.servant.sdkframe.model;

public class WebViewBusiness {

    public String BusType;

    public String BusContent;

}
