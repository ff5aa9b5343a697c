/*
 * A request body for changing the login phone: the session token, the new number, its verification
 * code and the password, each set by its own setter with no getters.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 更换登录手机号(bindPhone.do)的请求体。
 */
public class BindNewPhoneRequestBean {
    private String token;
    private String phone;
    private String checkCode;
    private String password;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
