/*
 * Maps one row of the ArchiveItem table. The key comes from the supplied data, since the id column
 * is not generated. The parentId and itemEnumId columns are ORMLite foreign fields that point to
 * another ArchiveItem and to an ArchiveItemEnum. Gson reads and writes them under the same key
 * names through CustomTypeAdapterFactory. Child items and values sit in two list fields that are
 * never stored, so they hold only what other code assigns. The id, modiDate and auditStatus
 * accessors fulfil IBaseDataEntity.
 */
package com.pellator.tygj.db.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.CustomTypeAdapterFactory;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Description:患者档案项目
 */
@DatabaseTable(tableName = "ArchiveItem")
public class ArchiveItem implements IBaseDataEntity, ICustomTypeAdapterGetable,
		Serializable {
	/**
	 * Equals the code field name, which ORMLite uses as the column name, so queries can filter on
	 * it.
	 */
	public static final String CODE = "code";
	/**
	 * Must be set before create: with id = true ORMLite inserts the given value as the primary
	 * key, so a second create with the same id fails.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String code;
	@DatabaseField
	private Long historyOptId;
	@DatabaseField
	private Long sort;
	@DatabaseField
	private Long dataTypeId;
	@DatabaseField
	private String name;
	@DatabaseField
	private String unitName;
	@DatabaseField
	private String description;
	@DatabaseField
	private String measureDateType;

	@DatabaseField
	private String showContent;
	@DatabaseField
	private String saveBehaviour;
	@DatabaseField
	private String dataSource;
	@DatabaseField
	private String isParent;
	/**
	 * Text with millisecond precision; an insert that leaves the column out takes the fixed
	 * default in the same format.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS",
			defaultValue = "1970-01-01 08:00:00.000")
	private Date modiDate;
	@DatabaseField
	private String auditStatus;

    /**
     * Not a column: ORMLite ignores it, so it is null after a query until code assigns it.
     */
    private List<ArchiveItem> archiveItems;

    /**
     * Only the parent's id is stored in parentId. A queried object therefore holds an ArchiveItem
     * with just that id set until it is refreshed. Parent and child point into the same table, so
     * items can form a tree.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("parentId")
    @DatabaseField(columnName = "parentId",foreign = true)
    private ArchiveItem parentItem;

    /**
     * Stored as the id in itemEnumId; other ArchiveItemEnum fields are empty after a query unless
     * refreshed.
     */
    @JsonAdapter(CustomTypeAdapterFactory.class)
    @SerializedName("itemEnumId")
    @DatabaseField(columnName = "itemEnumId",foreign = true)
    private ArchiveItemEnum itemEnum;
	/**
	 * Also not persisted and null until set.
	 */
	private List<CustArchiveValue> custArchiveValues;


	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public Long getDataTypeId() {
		return dataTypeId;
	}

	public void setDataTypeId(Long dataTypeId) {
		this.dataTypeId = dataTypeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getHistoryOptId() {
		return historyOptId;
	}

	public void setHistoryOptId(Long historyOptId) {
		this.historyOptId = historyOptId;
	}

	public String getIsParent() {
		return isParent;
	}

	public void setIsParent(String isParent) {
		this.isParent = isParent;
	}

	public ArchiveItemEnum getItemEnum() {
		return itemEnum;
	}

	public void setItemEnum(ArchiveItemEnum itemEnum) {
		this.itemEnum = itemEnum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getSort() {
		return sort;
	}

	public void setSort(Long sort) {
		this.sort = sort;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getShowContent() {
		return showContent;
	}

	public void setShowContent(String showContent) {
		this.showContent = showContent;
	}

	public String getSaveBehaviour() {
		return saveBehaviour;
	}

	public void setSaveBehaviour(String saveBehaviour) {
		this.saveBehaviour = saveBehaviour;
	}

	public String getMeasureDateType() {
		return measureDateType;
	}

	public void setMeasureDateType(String measureDateType) {
		this.measureDateType = measureDateType;
	}

    public ArchiveItem getParentItem() {
        return parentItem;
    }

    public void setParentItem(ArchiveItem parentItem) {
        this.parentItem = parentItem;
    }

    public List<ArchiveItem> getArchiveItems() {
        return archiveItems;
    }

    public void setArchiveItems(List<ArchiveItem> archiveItems) {
        this.archiveItems = archiveItems;
    }

	public List<CustArchiveValue> getCustArchiveValues() {
		return custArchiveValues;
	}

	public void setCustArchiveValues(
			List<CustArchiveValue> custArchiveValues) {
		this.custArchiveValues = custArchiveValues;
	}

}
