/*
 * Setter-only body; the patient's phone is the only value sent, with no token or code.
 */
package com.pellator.tygj.request;

/**
 * 切换到已绑定的患者(LoginRelativeChange.do)，只带患者手机号。
 */
public class LoginRelativeChangeRequest {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
