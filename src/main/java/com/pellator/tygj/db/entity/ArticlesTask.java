/*
 * Holds one task row: its text, serial number and an is_task flag, plus the shared id, audit
 * status and modification date. There is no name column; the name accessors read and write
 * content.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesTask")
public class ArticlesTask extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private String content;
	@DatabaseField
	private Long serialNumber;
	/**
	 * Integer here, while Articles keeps its is_task as a String, so the two cannot be compared
	 * without conversion.
	 */
	@DatabaseField
	private Integer is_task;

	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	/**
	 * Returns content, so the name and the content column are the same value, and setting one
	 * changes the other.
	 */
	public String getName()
	{
		return content;
	}

	public void setName(String content)
	{
		this.content = content;
	}

	public Long getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(Long serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public Integer getIs_task()
	{
		return is_task;
	}

	public void setIs_task(Integer is_task)
	{
		this.is_task = is_task;
	}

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
