/*
 * Holds a single package-private token field with its accessors.
 */
package com.pellator.tygj.bean.requestBean;

public class GetCollectCooksRequestBean {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
