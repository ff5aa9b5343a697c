/*
 * Common login result: LoginDirectResponse and Third_UserLoginResponse extend it, and every field
 * has a setter, so replies from other login paths can be copied into it and loginType filled in on
 * the client. All fields are plain values with no checks or conversion.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;
import java.util.Date;

/**
 * getDomain.do 的回复: 账户 id、token 和该账户的服务器地址 domain，以及登录时保存到 CustArchive 的绑定信息。
 * loginType 不来自服务器，由客户端按登录方式填写。
 */
public class LoginResponse extends BaseResponse {
    private long id;
    private String token;
    private String domain;
    /**
     * A Date here, but LoginTestResponse and LoginRelativeResponse carry createdDate as text such
     * as the "yyyy-MM-dd HH:mm:ss.SSS" form, so copying their value in needs a parse.
     */
    private Date createdDate;
    /**
     * A string, not a number; nothing here parses it.
     */
    private String addScore;
    private String phone1;
    /**
     * Named bindPhone here but bindphone in LoginTestResponse, so matching by field name would
     * miss it and the trial value must be copied by hand.
     */
    private String bindPhone;
    private String bindBloodSugar;
    private String bindBloodPressure;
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

    public String getAddScore() {
        return addScore;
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

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
