/*
 * Carries one screening-data sync request: a login token, a type, three option flags, the previous
 * sync time and the current time, and the customer archive, value and old-value lists to send. It
 * holds only fields with plain accessors. Each setter stores the given reference, and each getter
 * returns that same reference without copying.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValue;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.Date;
import java.util.List;

/**
 * 筛查数据同步请求信息
 */
public class ScreeningSyncRequest {

    private String logonToken;//用户token

    private String type;//类型

    /**
     * Defaults to true, so a request counts as new-version unless a caller sets false.
     */
    private boolean newVersion = true;//是否是新版本

    /**
     * Defaults to false; a weekly report is requested only when set.
     */
    private boolean needCustReport = false;//是否需要用户周报

    /**
     * Defaults to false, limiting the data to this customer unless set.
     */
    private boolean needOtherCust = false;//是否需要其他用户的数据

    /**
     * Time of the previous sync; null until set.
     */
    private Date syncDate;//同步时间，上次同步的时间

    /**
     * Has no default and is null until set.
     */
    private Date nowDate;

    /**
     * Null until set, so readers must handle a missing list.
     */
    private List<CustArchive> custArchives;//用户档案

    /**
     * Current archive values, stored by reference like the other lists.
     */
    private List<CustArchiveValue> custArchiveValues;

    /**
     * Older archive values; null until set.
     */
    private List<CustArchiveValueOld> custArchiveValueOlds;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isNeedCustReport() {
        return needCustReport;
    }

    public void setNeedCustReport(boolean needCustReport) {
        this.needCustReport = needCustReport;
    }

    public boolean isNeedOtherCust() {
        return needOtherCust;
    }

    public void setNeedOtherCust(boolean needOtherCust) {
        this.needOtherCust = needOtherCust;
    }

    public Date getNowDate() {
        return nowDate;
    }

    public void setNowDate(Date nowDate) {
        this.nowDate = nowDate;
    }

    public String getLogonToken() {
        return logonToken;
    }

    public void setLogonToken(String logonToken) {
        this.logonToken = logonToken;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public List<CustArchive> getCustArchives() {
        return custArchives;
    }

    public void setCustArchives(List<CustArchive> custArchives) {
        this.custArchives = custArchives;
    }

    public List<CustArchiveValue> getCustArchiveValues() {
        return custArchiveValues;
    }

    public void setCustArchiveValues(List<CustArchiveValue> custArchiveValues) {
        this.custArchiveValues = custArchiveValues;
    }

    public List<CustArchiveValueOld> getCustArchiveValueOlds() {
        return custArchiveValueOlds;
    }

    public void setCustArchiveValueOlds(List<CustArchiveValueOld> custArchiveValueOlds) {
        this.custArchiveValueOlds = custArchiveValueOlds;
    }
}
