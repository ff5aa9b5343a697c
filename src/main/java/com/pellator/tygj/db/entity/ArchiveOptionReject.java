/*
 * Maps the ArchiveOptionReject table. Each row has a supplied id and belongs to a question through
 * the foreign column archiveQuestionId. It keeps its option ids as one text column. It may also
 * point through groupId to another row of the same table, so several rows can share one group row.
 * ArchiveQuestion holds such rows as a list of lists in an unstored field.
 */
package com.pellator.tygj.db.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.CustomTypeAdapterFactory;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArchiveOptionReject")
public class ArchiveOptionReject implements IBaseDataEntity,
		ICustomTypeAdapterGetable {
    /**
     * All three constants equal column names; ARCHIVE_OPTIONS_IDS maps to archiveOptionIds.
     */
    public static final String GROUP_ID = "groupId";
    public static final String ARCHIVE_QUESTION_ID = "archiveQuestionId";
    public static final String ARCHIVE_OPTIONS_IDS = "archiveOptionIds";
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String dataSource;
	/**
	 * Text with millisecond precision and a fixed default when omitted on insert.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS",
			defaultValue = "1970-01-01 08:00:00.000")
	private Date modiDate;
	@DatabaseField
	private String auditStatus;

    /**
     * Text only; splitting it into ids is left to callers.
     */
    @DatabaseField
    private String  archiveOptionIds;

    /**
     * Stored as archiveQuestionId; only the id is loaded by a plain query.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("archiveQuestionId")
    @DatabaseField(columnName = "archiveQuestionId",foreign = true)
    private ArchiveQuestion archiveQuestion;

    /**
     * Self-reference stored as another row's id in groupId. After a query only that id is set, and
     * a row may name itself or nothing.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("groupId")
    @DatabaseField(columnName = "groupId",foreign = true)
    private ArchiveOptionReject group;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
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

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public ArchiveOptionReject getGroup() {
        return group;
    }

    public void setGroup(ArchiveOptionReject group) {
        this.group = group;
    }

    public ArchiveQuestion getArchiveQuestion() {
        return archiveQuestion;
    }

    public void setArchiveQuestion(ArchiveQuestion archiveQuestion) {
        this.archiveQuestion = archiveQuestion;
    }

    public String getArchiveOptionIds() {
        return archiveOptionIds;
    }

    public void setArchiveOptionIds(String archiveOptionIds) {
        this.archiveOptionIds = archiveOptionIds;
    }
}
