/*
 * Holds a user's blood-glucose monitoring plan in BloodSugarPlan. Unlike the base-data entities,
 * its key is generated locally. Callers fill it through setters for custArchiveId, checkContent,
 * notice and the two dates, and then save it.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 用户的血糖监测方案，checkContent 为监测点，createDate 为方案开始日期
 */
@DatabaseTable(tableName = "BloodSugarPlan")
public class BloodSugarPlan implements IEntity {

    /**
     * generatedId lets the database assign the key on insert, so a new plan is saved with id left
     * at 0 and receives its value then.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private Long custArchiveId;

    @DatabaseField
    private String checkContent;

    @DatabaseField
    private String notice;

    /**
     * Unlike modiDate this column has no default, so a plan saved without a start date stores null
     * here.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date createDate;

    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    public void setCustArchiveId(Long custArchiveId) {
        this.custArchiveId = custArchiveId;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setModiDate(Date modiDate) {
        this.modiDate = modiDate;
    }
}
