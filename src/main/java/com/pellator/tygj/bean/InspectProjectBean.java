/*
 * Pairs an inspection project and its cycle text with the last measurement date, which is null
 * until set.
 */
package com.pellator.tygj.bean;

import java.util.Date;

/**
 * 检查项目、周期及最近一次测量日期
 */
public class InspectProjectBean {

    private String project;
    private String cycle;
    private Date measureDate;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }
}
