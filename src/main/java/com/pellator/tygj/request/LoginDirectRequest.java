/*
 * Setter-only body; sn and version go with the phone and code, as in LoginRequest and
 * LoginTestRequest.
 */
package com.pellator.tygj.request;

/**
 * 手机号加短信验证码登录(LoginDirect.do)的请求体。
 */
public class LoginDirectRequest {
    private String phone;
    private String checkCode;
    private String sn;
    private String version;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
