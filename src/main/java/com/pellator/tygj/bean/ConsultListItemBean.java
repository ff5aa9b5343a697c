/*
 * Display holder with getters only; with no setters or constructor here, every field stays null
 * unless filled from outside.
 */
package com.pellator.tygj.bean;

/**
 * 会诊列表中的一条: 时间、内容、医生和截止时间，都是显示用的文字。
 */
public class ConsultListItemBean {
    private String data;
    private String content;
    private String doctorName;
    private String deadLine;

    public String getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDeadLine() {
        return deadLine;
    }
}
