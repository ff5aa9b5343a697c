/*
 * Maps one row of the ArchiveQuestion table and adds a lookup over its options. The row has a
 * supplied id, text and number columns, and a foreign link archiveQuestionnaireId to its
 * questionnaire. Three unstored fields hold the question's options, the options that target it and
 * its groups of reject rows. Only targetFromOptions starts as an empty list. getArchiveOptionById
 * scans archiveOptions, so that list must be assigned first.
 */
package com.pellator.tygj.db.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.CustomTypeAdapterFactory;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 问卷问题信息
 */
@DatabaseTable(tableName = "ArchiveQuestion")
public class ArchiveQuestion implements IBaseDataEntity,
		ICustomTypeAdapterGetable {
    /**
     * Both constants equal column names for filtering by questionnaire and ordering by sort.
     */
    public static final String ARCHIVE_QUESTIONNAIRE_ID = "archiveQuestionnaireId";
    public static final String SORT = "sort";
    /**
     * Supplied key; a duplicate id fails on create.
     */
    @DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String dataSource;
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS",
			defaultValue = "1970-01-01 08:00:00.000")
	private Date modiDate;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private String name;
	@DatabaseField
	private String recoedPath;
    @DatabaseField
    private Integer sort;
    @DatabaseField
    private String type;
    @DatabaseField
    private Long receiveHelperId;

    /**
     * Stored as archiveQuestionnaireId; only its id is loaded by a plain query.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("archiveQuestionnaireId")
    @DatabaseField(columnName = "archiveQuestionnaireId",foreign = true)
    private ArchiveQuestionnaire archiveQuestionnaire;

    /**
     * Not stored and null after a query until assigned, which getArchiveOptionById depends on.
     */
    private List<ArchiveOption> archiveOptions;

	/**
	 * Starts empty so callers can add without a null check; the setter can still replace it with
	 * null.
	 */
	private List<ArchiveOption> targetFromOptions=new ArrayList<>();
    /**
     * Package-private and not stored; each inner list is one group of reject rows.
     */
    List<List<ArchiveOptionReject>> optionRejectGroups;

    public List<List<ArchiveOptionReject>> getOptionRejectGroups() {
        return optionRejectGroups;
    }

    public void setOptionRejectGroups(List<List<ArchiveOptionReject>> optionRejectGroups) {
        this.optionRejectGroups = optionRejectGroups;
    }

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

	public Long getReceiveHelperId() {
		return receiveHelperId;
	}

	public void setReceiveHelperId(Long receiveHelperId) {
		this.receiveHelperId = receiveHelperId;
	}

    public ArchiveQuestionnaire getArchiveQuestionnaire() {
        return archiveQuestionnaire;
    }

    public void setArchiveQuestionnaire(ArchiveQuestionnaire archiveQuestionnaire) {
        this.archiveQuestionnaire = archiveQuestionnaire;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecoedPath() {
        return recoedPath;
    }

    public void setRecoedPath(String recoedPath) {
        this.recoedPath = recoedPath;
    }

    public List<ArchiveOption> getArchiveOptions() {
        return archiveOptions;
    }

    public void setArchiveOptions(List<ArchiveOption> archiveOptions) {
        this.archiveOptions = archiveOptions;
    }

	public List<ArchiveOption> getTargetFromOptions() {
		return targetFromOptions;
	}

	public void setTargetFromOptions(List<ArchiveOption> targetFromOptions) {
		this.targetFromOptions = targetFromOptions;
	}

	/**
	 * Scans the list in order and returns the first option whose id equals the argument, or null
	 * if none does. With ids 5, 7, 5, a lookup of 5 returns the first entry and a lookup of 9
	 * returns null. A null archiveOptions makes the loop throw NullPointerException.
	 */
	public ArchiveOption getArchiveOptionById(long archiveOptionId){
		for(ArchiveOption archiveOption:archiveOptions){
			if(archiveOption.getId()==archiveOptionId)return archiveOption;
		}
		return null;
	}

}
