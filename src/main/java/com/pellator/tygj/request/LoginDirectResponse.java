/*
 * Extends LoginResponse with third-party ids and relative-account fields, giving one type for
 * every login result; every field has a setter so the client can copy in or rewrite values after
 * the reply is parsed.
 */
package com.pellator.tygj.request;

/**
 * LoginDirect.do 的回复。其它登录方式(体验、QQ、微信、亲属)的回复也都转成这个类，再由
 * CustArchiveDao.saveLoginInfo 保存。
 * role、loginType、kinsfolk_token、serverId 可由客户端按登录方式改写。
 */
public class LoginDirectResponse extends LoginResponse {
    private String qq;
    private String weixin;
    /** 1 本人，2-7 亲属 */
    private Integer role;
    /** 亲属自己账户的 token */
    private String kinsfolk_token;
    /** 亲属自己账户的 id */
    private String serverId;

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    /**
     * An Integer, not int, so a reply without role leaves it null rather than 0.
     */
    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getKinsfolk_token() {
        return kinsfolk_token;
    }

    public void setKinsfolk_token(String kinsfolk_token) {
        this.kinsfolk_token = kinsfolk_token;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
