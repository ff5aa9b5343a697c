/*
 * Maps an article tag to the ArticlesTag table, holding a name plus the modification date and
 * audit status that IBaseDataEntity reads.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 文章标签
 */
@DatabaseTable(tableName = "ArticlesTag")
public class ArticlesTag implements IBaseDataEntity {

    /**
     * The key comes from the incoming data rather than the database, so the local row id matches
     * the tag's own id.
     */
    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String name;

    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    public long getId() {
        return id;
    }

    @Override
    public Date getModiDate() {
        return modiDate;
    }

    @Override
    public String getAuditStatus() {
        return auditStatus;
    }
}
