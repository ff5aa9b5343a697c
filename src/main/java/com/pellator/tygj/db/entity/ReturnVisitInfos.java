/*
 * Maps one entry of the return-visit list to the ReturnVisitInfos table through ORMLite.
 * HumanServiceModel.saveReturnVisitInfos empties the table and inserts the whole fetched list.
 * getManualmangementDataFromDB turns the rows back into response beans field by field, so the
 * table holds the last list saved.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 回访列表的一项
 */
@DatabaseTable(tableName = "ReturnVisitInfos")
public class ReturnVisitInfos implements IEntity {

    /**
     * Assigned by the database on insert and never exposed, so it is not copied into the response
     * beans and means nothing outside the local table.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private long custArchiveId;

    @DatabaseField
    private long userId;

    /**
     * Sequence number of the visit; getUnReadManualMangement counts the visit as unread while this
     * is greater than the number of the last stored detail.
     */
    @DatabaseField
    private int number;

    /**
     * Kept as plain text and used as the key for looking up this visit's details.
     */
    @DatabaseField
    private String visitDate;

    @DatabaseField
    private int type;

    @DatabaseField
    private String msg;

    @DatabaseField
    private String modiDate;

    public long getCustArchiveId() {
        return custArchiveId;
    }

    public void setCustArchiveId(long custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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
}
