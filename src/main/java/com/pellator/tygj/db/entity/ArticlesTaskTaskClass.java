/*
 * Link row pairing a task id with a task class id. Both are stored as plain nullable numbers
 * without a foreign-key mapping, so ORMLite neither loads the referenced rows nor checks that they
 * exist. A task can have several classes through several rows.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesTaskTaskClass")
public class ArticlesTaskTaskClass extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private Long articlesTaskId;
	@DatabaseField
	private Long articlesTaskClassId;

	/**
	 * Same text date format and column default as the other entities here.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	public Long getArticlesTaskId()
	{
		return articlesTaskId;
	}

	public void setArticlesTaskId(Long articlesTaskId)
	{
		this.articlesTaskId = articlesTaskId;
	}

	public Long getArticlesTaskClassId()
	{
		return articlesTaskClassId;
	}

	public void setArticlesTaskClassId(Long articlesTaskClassId)
	{
		this.articlesTaskClassId = articlesTaskClassId;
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
