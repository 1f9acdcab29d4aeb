/*
 * Holds one readable reason that the request callbacks pass to failure handlers.
 */
package com.brivator.netclient.network;

/**
 * 请求失败的原因
 */
public class ErrorInfo {
    public String reason;

    public ErrorInfo(String reason) {
        this.reason = reason;
    }
}
