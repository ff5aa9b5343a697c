package com.pellator.tygj.request;

import java.io.Serializable;
import java.util.Date;

/**
 * QQ/微信登录(getDomain.do)的回复，字段同登录回复。可序列化，微信登录结果经广播传给登录页。
 */
public class Third_UserLoginResponse implements IResponse, Serializable {
    private int code;
    private String msg;
    private long id;
    private String token;
    private String domain;
    private Date createdDate;
    private String addScore;
    private String phone1;
    private String bindPhone;
    private String bindBloodSugar;
    private String bindBloodPressure;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getAddScore() {
        return addScore;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getBindBloodSugar() {
        return bindBloodSugar;
    }

    public String getBindBloodPressure() {
        return bindBloodPressure;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
