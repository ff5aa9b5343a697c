/*
 * Carries a blood-pressure value, a token and an archive id, each with a getter and setter.
 * custArchiveId is an int and defaults to 0 when it is never set. The two String fields default to
 * null.
 */
package com.pellator.tygj.bean.requestBean;

public class BindBloodPressureRequestBean {
    private int custArchiveId;
    private String token;
    private String bloodPressure;

    public int getCustArchiveId() {
        return custArchiveId;
    }

    public void setCustArchiveId(int custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }
}
