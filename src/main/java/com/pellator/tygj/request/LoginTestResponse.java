/*
 * Read-only trial login reply holding the same account data as LoginResponse, but it does not
 * extend it: createdDate is text and bindphone is spelled differently, so values are moved across
 * field by field when the trial login is turned into a LoginDirectResponse.
 */
package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * LoginTest.do 的回复。createdDate 为 "yyyy-MM-dd HH:mm:ss.SSS" 字符串，bindphone 为小写
 * p。
 */
public class LoginTestResponse extends BaseResponse {
    private long id;
    private String token;
    private String domain;
    /**
     * Must be parsed into a Date before it can go to LoginResponse.setCreatedDate.
     */
    private String createdDate;
    private String addScore;
    private String bindphone;
    private String bindBloodPressure;
    private String bindBloodSugar;
    private String phone1;
    private String qq;
    private String weixin;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getAddScore() {
        return addScore;
    }

    public String getBindphone() {
        return bindphone;
    }

    public String getBindBloodPressure() {
        return bindBloodPressure;
    }

    public String getBindBloodSugar() {
        return bindBloodSugar;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }
}
