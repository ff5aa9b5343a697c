/*
 * A request body holding the session token and a relative's phone number, set through setters
 * only.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 保存亲属联系电话(bindRelative.do)的请求体。
 */
public class BindPhoneRequestBean {
    private String token;
    private String phone;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
