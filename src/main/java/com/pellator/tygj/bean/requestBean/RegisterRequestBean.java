/*
 * Write-only request body for registration: user name, hashed password, SMS code and the two
 * device fields sn and version are set one by one and never read back here. Every setter stores
 * its argument unchanged, so hashing and any validation happen before the calls.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 注册(UserRegistDoamin.do)的请求体，passWord 为 md5。
 */
public class RegisterRequestBean {
    private String userName;
    private String passWord;
    private String checkCode;
    private String sn;
    private String version;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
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
