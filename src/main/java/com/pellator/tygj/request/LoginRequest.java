/*
 * Setter-only body for account login; the class checks none of its values.
 */
package com.pellator.tygj.request;

/**
 * 账号密码登录(getDomain.do)的请求体。passWord 为 md5 后的密码。
 */
public class LoginRequest {
    private String userName;
    /**
     * Should already be the lowercase hex digest from EncryptionUtils.getMD5.
     */
    private String passWord;
    private String sn;
    private String version;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
