/*
 * Holds one piece of inspection advice as plain strings plus a list of InspectProjectBean entries,
 * all null until set. The class is marked Serializable, so Java serialization of an instance also
 * needs the list object and its elements to be serializable.
 */
package com.pellator.tygj.bean;

import java.io.Serializable;
import java.util.List;

public class InspectAdviseBean implements Serializable {
    private List<InspectProjectBean> pList;
    private String cause;
    /**
     * Kept as free text with no parsing; nextTime is likewise a String, not a Date.
     */
    private String cycle;// 检查周期
    private String nextTime;// 下次检查时间
    private String projects;// 检查项目

    /**
     * The accessors use the capitalised form PList for the field pList.
     */
    public List<InspectProjectBean> getPList() {
        return pList;
    }

    public void setPList(List<InspectProjectBean> pList) {
        this.pList = pList;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public String getProjects() {
        return projects;
    }

    public void setProjects(String projects) {
        this.projects = projects;
    }
}
