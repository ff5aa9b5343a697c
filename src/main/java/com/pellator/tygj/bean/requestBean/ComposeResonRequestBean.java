/*
 * Holds a token and a product group id. productGroupId is an int, so it reads as 0 until
 * setProductGroupId is called.
 */
package com.pellator.tygj.bean.requestBean;

public class ComposeResonRequestBean {
    private String token;
    private int productGroupId;

    public int getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(int productGroupId) {
        this.productGroupId = productGroupId;
    }

    public String getToken() {

        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
