/*
 * Holds one configuration entry; ConfigFileStore reads a JSON array of these with Gson, matching
 * JSON keys to these field names exactly.
 */
package com.brivator.commsdk.model;

public class ConfigItemDto {
    public String ConfigCode;
    public String ConfigItemId;
    public String ConfigName;
    public String ConfigType;
    public String ConfigValue;
    public String ConfigGroup;
    public String SystemCode = "ServantAndroid";
}
