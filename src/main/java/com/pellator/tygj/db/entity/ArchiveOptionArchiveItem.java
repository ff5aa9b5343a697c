/*
 * Maps the ArchiveOptionArchiveItem table. Each row links one ArchiveOption to one ArchiveItem
 * through the foreign columns archiveOptionId and archiveItemId, and carries a method string. The
 * id is supplied rather than generated. After a query the two links hold only their ids. Gson uses
 * the column names as JSON keys through CustomTypeAdapterFactory.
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

/**
 * Description: 档案项目与档案选项关联信息表
 */
@DatabaseTable(tableName = "ArchiveOptionArchiveItem")
public class ArchiveOptionArchiveItem implements IBaseDataEntity,
		ICustomTypeAdapterGetable {
	/**
	 * Both constants equal column names, so queries can select links by option or by method.
	 */
	public static final String ARCHIVE_OPTION_ID = "archiveOptionId";
    public static final String METHOD ="method";
	/**
	 * Supplied key; a duplicate id fails on create.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String dataSource;
    /**
     * Plain text; no allowed values are checked here.
     */
    @DatabaseField
    private String method;

    /**
     * Stored as archiveItemId; the ArchiveItem read back has only its id until refreshed.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("archiveItemId")
    @DatabaseField(columnName = "archiveItemId",foreign = true)
    private ArchiveItem archiveItem;

    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("archiveOptionId")
    @DatabaseField(columnName = "archiveOptionId",foreign = true)
	private ArchiveOption archiveOption;

	/**
	 * Text with millisecond precision and a fixed default when omitted on insert.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS",
			defaultValue = "1970-01-01 08:00:00.000")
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

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	@Override
	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

    public ArchiveItem getArchiveItem() {
        return archiveItem;
    }

    public void setArchiveItem(ArchiveItem archiveItem) {
        this.archiveItem = archiveItem;
    }

    public ArchiveOption getArchiveOption() {
        return archiveOption;
    }

    public void setArchiveOption(ArchiveOption archiveOption) {
        this.archiveOption = archiveOption;
    }

    @Override
    public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

}
