/*
 * Stores each local account in the CustArchive table, keyed by a generated localId. Its id is a
 * separate nullable value that may be unset for an account. The class implements ISyncDataEntity
 * through getLocalId and getId, and keeps per-account server url, tokens, device bindings and
 * dates through plain getters and setters. getRoleName turns the numeric role into the form of
 * address shown for the account, and falls back to the self form when role is missing or below 2.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 登录的账户(顾客档案)，只存在本地：auditStatus "2" 为当前登录的账户，"3" 为已退出的；role 1 为本人，2~7 为亲属
 */
@DatabaseTable(tableName = "CustArchive")
public class CustArchive implements ISyncDataEntity {

    /**
     * Stored in a column named localId and generated, so the database assigns this key on insert
     * and every row has one even while id is still null.
     */
    @DatabaseField(columnName = "localId", generatedId = true)
    private long localId;

    /**
     * A boxed Long outside the key, so a row can be saved with id left null and set later through
     * setId.
     */
    @DatabaseField(columnName = "id")
    private Long id;

    /**
     * 该账户的服务器地址
     */
    @DatabaseField
    private String url;

    @DatabaseField
    private String logonToken;

    /**
     * 亲属本人的 token
     */
    @DatabaseField
    private String kinsfolkToken;

    /**
     * 亲属本人的 id
     */
    @DatabaseField
    private String serverId;

    /**
     * Boxed Integer, so an account may have no role; getRoleName treats null the same as 1.
     */
    @DatabaseField
    private Integer role;

    @DatabaseField
    private String loginType;

    @DatabaseField
    private String name;

    @DatabaseField
    private String sex;

    @DatabaseField
    private String phone1;

    @DatabaseField
    private String bindPhone;

    @DatabaseField
    private String bindBloodSugar;

    @DatabaseField
    private String bindBloodPressure;

    /**
     * 建档日期
     */
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date createItemDate;

    /**
     * 上次同步档案值的时间；新建的账户从 1970 年起同步全部记录
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date syncDate;

    /**
     * Shares the default string used by syncDate, but this class only writes it through
     * setModiDate and offers no getter for it.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    @Override
    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogonToken() {
        return logonToken;
    }

    public void setLogonToken(String logonToken) {
        this.logonToken = logonToken;
    }

    public String getKinsfolkToken() {
        return kinsfolkToken;
    }

    public void setKinsfolkToken(String kinsfolkToken) {
        this.kinsfolkToken = kinsfolkToken;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getBindBloodSugar() {
        return bindBloodSugar;
    }

    public void setBindBloodSugar(String bindBloodSugar) {
        this.bindBloodSugar = bindBloodSugar;
    }

    public String getBindBloodPressure() {
        return bindBloodPressure;
    }

    public void setBindBloodPressure(String bindBloodPressure) {
        this.bindBloodPressure = bindBloodPressure;
    }

    public Date getCreateItemDate() {
        return createItemDate;
    }

    public void setCreateItemDate(Date createItemDate) {
        this.createItemDate = createItemDate;
    }

    public Date getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public void setModiDate(Date modiDate) {
        this.modiDate = modiDate;
    }

    /**
     * Nothing in this class stops two rows from holding the current-account status at once;
     * callers set and save it.
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * 称呼：本人为"您"，亲属为与本人的关系(2 父亲，3 母亲，4 爷爷，5 奶奶，6 夫妻，7 其他)
     */
    public String getRoleName() {
        // Tested before the switch so a null role never reaches it, where unboxing would throw
        // NullPointerException; 0, 1 and negative values also return here.
        if (role == null || role < 2) {
            return "您";
        }
        // Values 2 through 6 get their own label; 7 and anything higher fall to default, for
        // example role 9 returns the same label as 7.
        switch (role) {
            case 2:
                return "父亲";
            case 3:
                return "母亲";
            case 4:
                return "爷爷";
            case 5:
                return "奶奶";
            case 6:
                return "夫妻";
            default:
                return "其他";
        }
    }
}
