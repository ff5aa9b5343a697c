package com.pellator.tygj.request;

import com.pellator.tygj.bean.responseBean.BaseResponse;

/**
 * LoginRelativeChange.do 的回复: 患者账户的 id、token、domain(为空时沿用原地址)和建档时间(字符串)。
 */
public class LoginRelativeChangeResponse extends BaseResponse {
    private long id;
    private String token;
    private String domain;
    private String createdDate;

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
}
