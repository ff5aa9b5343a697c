package com.pellator.tygj.request;

/**
 * LoginRelativeChange.do 的回复: 患者账户的 id、token、domain(为空时沿用原地址)和建档时间(字符串)。
 */
public class LoginRelativeChangeResponse extends LoginRelativeResponse {
}
