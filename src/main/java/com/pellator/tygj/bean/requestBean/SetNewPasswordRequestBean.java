/*
 * Write-only request body for resetting a forgotten password by phone and SMS code; the setter
 * stores the password as is, so it is hashed before being set.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 找回密码(findPw.do)的请求体，password 为 md5。
 */
public class SetNewPasswordRequestBean {
    private String phone;
    private String checkCode;
    private String password;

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
