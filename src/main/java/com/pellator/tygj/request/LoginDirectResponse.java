package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;
import java.util.Date;

/**
 * LoginDirect.do 的回复。其它登录方式(体验、QQ、微信、亲属)的回复也都转成这个类，再由
 * CustArchiveDao.saveLoginInfo 保存。
 * role、loginType、kinsfolk_token、serverId 可由客户端按登录方式改写。
 */
public class LoginDirectResponse extends BaseResponse {
    private long id;
    private String token;
    private String domain;
    private Date createdDate;
    private String addScore;
    private String phone1;
    private String bindPhone;
    private String bindBloodSugar;
    private String bindBloodPressure;
    private String qq;
    private String weixin;
    /** 1 本人，2-7 亲属 */
    private Integer role;
    /** 亲属自己账户的 token */
    private String kinsfolk_token;
    /** 亲属自己账户的 id */
    private String serverId;
    /** "1" 手机验证码，"2" 微信，"3" QQ，"4" 体验 */
    private String loginType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setAddScore(String addScore) {
        this.addScore = addScore;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getBindBloodSugar() {
        return bindBloodSugar;
    }

    public void setBindBloodSugar(String bindBloodSugar) {
        this.bindBloodSugar = bindBloodSugar;
    }

    public String getBindBloodPressure() {
        return bindBloodPressure;
    }

    public void setBindBloodPressure(String bindBloodPressure) {
        this.bindBloodPressure = bindBloodPressure;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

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

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
