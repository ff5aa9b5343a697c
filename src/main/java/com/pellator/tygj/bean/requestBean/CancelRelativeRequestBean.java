/*
 * Write-only request body: the caller sets the session token and the other account's id, and
 * nothing in the class reads them back.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 解除亲属绑定(cancelRelative.do)的请求体: bindId 为对方的账户 id。
 */
public class CancelRelativeRequestBean {
    private String token;
    private int bindId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }
}
