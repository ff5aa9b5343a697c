/*
 * Setter-only body; sn and version match the other login bodies, and testName is the extra value.
 */
package com.pellator.tygj.request;

/**
 * 体验账号登录(LoginTest.do)的请求体。testName 每次唯一。
 */
public class LoginTestRequest {
    private String version;
    private String sn;
    private String testName;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
