/*
 * Maps one forbidden food other than fruit to the ForbiddenOther table, under a supplied id, and
 * implements Serializable so instances can be serialized whole. Read-only getters expose the name,
 * type, intake standard, recommendation value and two image names, alongside the modification date
 * and audit status that IBaseDataEntity requires.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 忌口的其他食物(水果以外)
 */
@DatabaseTable(tableName = "ForbiddenOther")
public class ForbiddenOther implements IBaseDataEntity, Serializable {

    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String name;

    /**
     * Stored as an int with no values defined here, unlike standard, whose codes are listed below.
     */
    @DatabaseField
    private int type;

    /**
     * 摄入标准，0表示EI标准，1表示GL标准
     */
    @DatabaseField
    private String standard;

    @DatabaseField
    private int recommend;

    /**
     * 缩略图名称
     */
    @DatabaseField
    private String imgThumbnail;

    /**
     * 大图名称
     */
    @DatabaseField
    private String imgDetail;

    /**
     * Text in the given pattern; a row inserted without a date holds the default string.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getStandard() {
        return standard;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public String getImgDetail() {
        return imgDetail;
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
