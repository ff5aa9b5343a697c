/*
 * Holds a token and a typeFrom string. typeFrom is declared below its own accessors, which Java
 * allows because field order does not affect access.
 */
package com.pellator.tygj.bean.requestBean;

public class TokenRequestBean {
    private String token;

    public String getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(String typeFrom) {
        this.typeFrom = typeFrom;
    }

    private String typeFrom;
    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
}
