/*
 * Write-only request body: session token plus free feedback text, stored without any length or
 * emptiness check.
 */
package com.pellator.tygj.bean.requestBean;

/**
 * 意见反馈(UploadFeedback.do)的请求体。
 */
public class UploadFeedbackRequestBean {
    private String token;
    private String feedback;

    public void setToken(String token) {
        this.token = token;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
