/*
 * Maps one local search entry to the SearchHistory table through ORMLite. Callers set content,
 * type and modiDate before saving, and the id is generated on insert. Only content and modiDate
 * can be read back here, alongside the IBaseDataEntity audit status.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 本地搜索历史，type 区分搜索的种类
 */
@DatabaseTable(tableName = "SearchHistory")
public class SearchHistory implements IBaseDataEntity {

    /**
     * Database-generated key, so each inserted search gets a new row even when the text is the
     * same.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField
    private String content;

    @DatabaseField
    private int type;

    /**
     * Stored as text in the given pattern; because every part has a fixed width, ordering by this
     * column orders by time.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Date getModiDate() {
        return modiDate;
    }

    public void setModiDate(Date modiDate) {
        this.modiDate = modiDate;
    }

    @Override
    public String getAuditStatus() {
        return auditStatus;
    }
}
