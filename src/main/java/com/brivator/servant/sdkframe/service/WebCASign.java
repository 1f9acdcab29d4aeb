/*
 * CA certificate download and signing hooks that the web bridge calls on page request.
 */
package com.brivator.servant.sdkframe.service;

public interface WebCASign {

    /**
     * 下载CA证书
     */
    public void DownLoadCA();

    /**
     * 调用CA签名
     * @param SignData:待签名的字符串数据
     */
    public void SignData(String SignData) ;
}
