/*
 * Payload of a login authorization: failure limits and counters, the logged-in user, the token,
 * and the user's linked terminals.
 */
package com.brivator.netclient.model.rsp;

import com.brivator.netclient.model.dto.OnlineUserTerminal;
import com.brivator.netclient.model.dto.UserDisplayDto;

import java.util.List;

public class LoginAuthResult {
    public int LoginFailedMaxCount;    //登录失败允许的次数
    public int LoginFailedMaxTime;    //登录失败后需等待的最大时间
    public int LoginFailedCount;        //登录失败次数
    public UserDisplayDto User;         //登陆的用户信息
    public String Token;                //登陆权限令牌
    public List<OnlineUserTerminal> UserTerminals;    //用户已关联的终端
}
