/*
 * Reply to registration: the id is a long and the token a string, 0 and null until set.
 */
package com.pellator.tygj.bean.responseBean;

/**
 * 注册的回复: 新账户的 id 和 token。
 */
public class RegisterResponseBean extends BaseResponse {
    private long id;
    private String token;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
