/*
 * Plain holder pairing a name with an msspID.
 */
package com.sylanor.ca;

public class CAUserInfo {
    public String name;
    public String msspID;
}
