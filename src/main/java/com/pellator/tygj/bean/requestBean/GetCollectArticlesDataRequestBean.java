/*
 * Wraps only a token. The field is package-private, so it is reachable directly inside this
 * package.
 */
package com.pellator.tygj.bean.requestBean;

//收藏的文章
public class GetCollectArticlesDataRequestBean {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
