/*
 * Setter-only body tying a phone number to a trial account: the token names the account, the code
 * confirms the phone.
 */
package com.pellator.tygj.request;

/**
 * 体验账号绑定手机号(bindPhone.do)的请求体。
 */
public class TestUserBindingRequest {
    private String token;
    private String phone;
    private String checkCode;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
