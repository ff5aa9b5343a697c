/*
 * Maps one message of a return visit to the ReturnVisitDetails table through ORMLite, with a
 * getter and setter for every field. Both dates are plain strings rather than DATE_STRING columns,
 * so they are stored exactly as given. HumanServiceModel.getUnReadManualMangement looks rows up by
 * visitDate and compares the number of the last row found with the visit's own number.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 回访的一条详情
 */
@DatabaseTable(tableName = "ReturnVisitDetails")
public class ReturnVisitDetails implements IEntity {

    /**
     * Primary key set by the caller through setId; it is not generated, so two details with the
     * same id collide on the key.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private long custArchiveId;

    /**
     * The column is named usrId, unlike the userId column of ReturnVisitInfos, so queries across
     * the two tables must use each name as it stands.
     */
    @DatabaseField
    private long usrId;

    /**
     * 详情序号
     */
    @DatabaseField
    private int number;

    /**
     * getUnReadManualMangement looks details up by the visit's visitDate string, so this must be
     * written in the same form as that field.
     */
    @DatabaseField
    private String visitDate;

    @DatabaseField
    private int type;

    @DatabaseField
    private String msg;

    /**
     * Kept as plain text, unlike the Date-typed modiDate of the base-data tables.
     */
    @DatabaseField
    private String modiDate;

    @DatabaseField
    private String status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCustArchiveId() {
        return custArchiveId;
    }

    public void setCustArchiveId(long custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public long getUsrId() {
        return usrId;
    }

    public void setUsrId(long usrId) {
        this.usrId = usrId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getModiDate() {
        return modiDate;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
