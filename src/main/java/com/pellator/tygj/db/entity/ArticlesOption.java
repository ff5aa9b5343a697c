/*
 * Holds one option row with a name and an archive item code and value, plus the shared id, audit
 * status and modification date. is_select is public and unmapped, so it holds per-object state
 * only.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesOption")
public class ArticlesOption extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;
	/**
	 * Code and value are stored as two separate text columns, and this class does not check that
	 * they belong together.
	 */
	@DatabaseField
	private String archiveItemCode;
	@DatabaseField
	private String archiveItemValue;
	@DatabaseField
	private String name;

	/**
	 * Not a column: it starts false on every object ORMLite loads, so any selection made before a
	 * reload is lost.
	 */
	public boolean is_select;

	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	@Override
	public long getId()
	{
		return id;
	}

	@Override
	public void setId(long id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getArchiveItemCode()
	{
		return archiveItemCode;
	}

	public void setArchiveItemCode(String archiveItemCode)
	{
		this.archiveItemCode = archiveItemCode;
	}

	public String getArchiveItemValue()
	{
		return archiveItemValue;
	}

	public void setArchiveItemValue(String archiveItemValue)
	{
		this.archiveItemValue = archiveItemValue;
	}

	@Override
	public Date getModiDate()
	{
		return modiDate;
	}

	public void setModiDate(Date modiDate)
	{
		this.modiDate = modiDate;
	}

	@Override
	public String getAuditStatus()
	{
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus)
	{
		this.auditStatus = auditStatus;
	}

}
