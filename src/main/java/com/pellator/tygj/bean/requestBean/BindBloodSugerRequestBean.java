/*
 * Same shape as BindBloodPressureRequestBean, but it carries a blood-sugar value instead.
 * custArchiveId defaults to 0 and the Strings default to null when unset.
 */
package com.pellator.tygj.bean.requestBean;

public class BindBloodSugerRequestBean {
    private int custArchiveId;
    private String token;
    private String bloodSugar;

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

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }
}
