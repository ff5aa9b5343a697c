package com.pellator.tygj.request;

/**
 * QQ/微信登录(getDomain.do)的回复，字段同登录回复。可序列化，微信登录结果经广播传给登录页。
 */
public class Third_UserLoginResponse extends LoginResponse {
}
