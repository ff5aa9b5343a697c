/*
 * Maps one questionnaire to the ArchiveQuestionnaire table through ORMLite, with an id supplied
 * with the data and the id, modification date and audit status that IBaseDataEntity requires.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.io.Serializable;
import java.util.Date;

/**
 * 问卷，questionnaireClassifyId 为所属问卷分类(QuestionnaireClassify)的 id
 */
@DatabaseTable(tableName = "ArchiveQuestionnaire")
public class ArchiveQuestionnaire implements IBaseDataEntity, ICustomTypeAdapterGetable, Serializable {

    @DatabaseField(id = true)
    private long id;

    @DatabaseField
    private String code;

    @DatabaseField
    private String name;

    @DatabaseField
    private String description;

    /**
     * Boxed Long, so a questionnaire with no classification is stored as null rather than 0.
     */
    @DatabaseField
    private Long questionnaireClassifyId;

    /**
     * Kept as formatted text; a row written without a date reads back the fixed default string.
     */
    @DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
    private Date modiDate;

    @DatabaseField
    private String auditStatus;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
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
