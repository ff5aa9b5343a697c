/*
 * A request body built through setters only; with no getters, its three values leave the object
 * only through whatever reads its fields.
 */
package com.pellator.tygj.bean;

/**
 * QQ 登录(getDomain.do)的请求体: QQ 的 openid、设备号和版本。
 */
public class Third_UserLoginRequest {
    private String qq;
    private String sn;
    private String version;

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
