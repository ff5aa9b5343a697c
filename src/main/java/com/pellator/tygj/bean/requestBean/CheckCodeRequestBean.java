/*
 * Write-only request body holding only the phone number the code goes to.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 获取短信验证码(GetCode.do)的请求体。
 */
public class CheckCodeRequestBean {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
