/*
 * Write-only request body for a password change; the setters store the strings unchanged, so both
 * passwords must already be hashed when they are set.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 修改密码(FixPassword.do)的请求体，密码为 md5。
 */
public class ChangePasswordRequestBean {
    private String token;
    private String oldPassword;
    private String newPassword;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
