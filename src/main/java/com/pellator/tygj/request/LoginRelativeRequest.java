/*
 * Setter-only body; the caller fills all four values before the request is built.
 */
package com.pellator.tygj.request;

/**
 * 亲属绑定(LoginRelative.do): 患者手机号、发到患者手机的验证码、亲属自己的账户 id 和称呼。
 */
public class LoginRelativeRequest {
    private String phone;
    private String checkCode;
    /**
     * An int here, while LoginDirectResponse keeps serverId as a String, so the caller must
     * convert it.
     */
    private int serverId;
    private String role;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
