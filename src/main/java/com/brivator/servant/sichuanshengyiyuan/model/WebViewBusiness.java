/*
 * Envelope that Gson reads from and writes to page–app JSON messages.
 */
package com.brivator.servant.sichuanshengyiyuan.model;

public class WebViewBusiness {
    public String BusType;
    public String BusContent;
}
