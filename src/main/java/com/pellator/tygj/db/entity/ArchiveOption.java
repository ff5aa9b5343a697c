/*
 * Maps one row of the ArchiveOption table, keyed by a supplied id. Five ORMLite foreign columns
 * tie an option to its question, a test questionnaire, a target question, a parent option and an
 * item enum. Each is stored as the referenced id and keeps the same name in JSON through
 * CustomTypeAdapterFactory. Alongside the single targetQuestion link, targetQuestionIds keeps
 * target ids as one text column. Three unstored lists hold child options, item links and target
 * questions for code that assembles them. Nothing here keeps the lists, the text column and the
 * foreign links in agreement.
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
import java.util.List;

/**
 * Description: 问卷选项信息表
 */
@DatabaseTable(tableName = "ArchiveOption")
public class ArchiveOption implements IBaseDataEntity,
		ICustomTypeAdapterGetable {
	/**
	 * ARCHIVE_QUESTION_ID and SORT equal column names, so query code can filter or order by them.
	 */
	public static final String ARCHIVE_QUESTION_ID = "archiveQuestionId";
	public static final String SORT = "sort";
	/**
	 * Names the parentId column, not the parentOption field, because a foreign field's column is
	 * set by columnName.
	 */
	public static final String PARENT_OPTION_ID="parentId";
	/**
	 * Supplied, not generated; creating two options with one id fails on the primary key.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String dataSource;

    /**
     * Stored as archiveQuestionId. After a query only the question's id is filled in, so its other
     * fields need a refresh first.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("archiveQuestionId")
    @DatabaseField(columnName = "archiveQuestionId",foreign = true)
    private ArchiveQuestion archiveQuestion;

    /**
     * Stored as testQuestionnaireId; like every foreign link here, only the id survives a plain
     * query.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("testQuestionnaireId")
    @DatabaseField(columnName = "testQuestionnaireId",foreign = true)
    private ArchiveQuestionnaire testQuestionnaire;

    /**
     * Free text column, not parsed or checked here and not synchronised with targetQuestion or
     * targetQuestions.
     */
    @DatabaseField
    private String targetQuestionIds;

    /**
     * Single target link in targetQuestionId, separate from the text list above.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("targetQuestionId")
    @DatabaseField(columnName = "targetQuestionId",foreign = true)
    private ArchiveQuestion targetQuestion;

	/**
	 * 父选项，这里需要注意的是，这里存储的不是父选项对象，而是父选项的id
	 */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("parentId")
    @DatabaseField(columnName = "parentId",foreign = true)
    private ArchiveOption parentOption;

    /**
     * Stored as itemEnumId; the same column name as in ArchiveItem.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("itemEnumId")
    @DatabaseField(columnName = "itemEnumId",foreign = true)
    private ArchiveItemEnum itemEnum;

	@DatabaseField
	private Long sort;
	@DatabaseField
	private String name;
	@DatabaseField
	private String content;
	@DatabaseField
	private String contentN;
	@DatabaseField
	private String dataType;
	@DatabaseField
	private String receiveHelperScript;
	@DatabaseField
	private String measureDateType;
	@DatabaseField
	private String unitName;
	@DatabaseField
	private String hint;
	@DatabaseField
	private String isFinishOption;
	@DatabaseField
	private String auditStatus;
	/**
	 * Text with millisecond precision, with a fixed default for inserts that omit it.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS",
			defaultValue = "1970-01-01 08:00:00.000")
	private Date modiDate;

    /**
     * This list and the two below are not columns; ORMLite leaves them null, so they hold only
     * what code assigns.
     */
    private List<ArchiveOption> childOptions;

    /**
     * The field name starts with a capital letter; the setter assigns it without this because the
     * parameter name differs in case.
     */
    private List<ArchiveOptionArchiveItem> ArchiveOptionArchiveItems;

    private List<ArchiveQuestion> targetQuestions;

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

    public ArchiveQuestion getArchiveQuestion() {
        return archiveQuestion;
    }

    public void setArchiveQuestion(ArchiveQuestion archiveQuestion) {
        this.archiveQuestion = archiveQuestion;
    }

    public String getTargetQuestionIds() {
        return targetQuestionIds;
    }

    public void setTargetQuestionIds(String targetQuestionIds) {
        this.targetQuestionIds = targetQuestionIds;
    }

    public ArchiveQuestion getTargetQuestion() {
        return targetQuestion;
    }

    public void setTargetQuestion(ArchiveQuestion targetQuestion) {
        this.targetQuestion = targetQuestion;
    }

	public Long getSort() {
		return sort;
	}

	public void setSort(Long sort) {
		this.sort = sort;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentN() {
		return contentN;
	}

	public void setContentN(String contentN) {
		this.contentN = contentN;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getReceiveHelperScript() {
		return receiveHelperScript;
	}

	public void setReceiveHelperScript(String receiveHelperScript) {
		this.receiveHelperScript = receiveHelperScript;
	}

	public String getMeasureDateType() {
		return measureDateType;
	}

	public void setMeasureDateType(String measureDateType) {
		this.measureDateType = measureDateType;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

    public String getIsFinishOption() {
        return isFinishOption;
    }

    public void setIsFinishOption(String isFinishOption) {
        this.isFinishOption = isFinishOption;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ArchiveOption getParentOption() {
        return parentOption;
    }

    public void setParentOption(ArchiveOption parentOption) {
        this.parentOption = parentOption;
    }

    public ArchiveQuestionnaire getTestQuestionnaire() {
        return testQuestionnaire;
    }

    public void setTestQuestionnaire(ArchiveQuestionnaire testQuestionnaire) {
        this.testQuestionnaire = testQuestionnaire;
    }

    public ArchiveItemEnum getItemEnum() {
        return itemEnum;
    }

    public void setItemEnum(ArchiveItemEnum itemEnum) {
        this.itemEnum = itemEnum;
    }

    /**
     * Not filled from parentId automatically; callers must assemble child lists themselves.
     */
    public List<ArchiveOption> getChildOptions() {
        return childOptions;
    }

    public void setChildOptions(List<ArchiveOption> childOptions) {
        this.childOptions = childOptions;
    }

    public List<ArchiveOptionArchiveItem> getArchiveOptionArchiveItems() {
        return ArchiveOptionArchiveItems;

    }

    public void setArchiveOptionArchiveItems(List<ArchiveOptionArchiveItem> archiveOptionArchiveItems) {
        ArchiveOptionArchiveItems = archiveOptionArchiveItems;
    }

	public List<ArchiveQuestion> getTargetQuestions() {
		return targetQuestions;
	}

	public void setTargetQuestions(List<ArchiveQuestion> targetQuestions) {
		this.targetQuestions = targetQuestions;
	}

}
