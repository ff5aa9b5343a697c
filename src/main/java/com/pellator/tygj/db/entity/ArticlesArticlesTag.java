/*
 * Link row pairing an article id with a tag id in the ArticlesArticlesTag table. Unlike the other
 * link classes shown, it does not implement ICustomTypeAdapterGetable.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesArticlesTag")
public class ArticlesArticlesTag extends BaseEntity implements IBaseDataEntity
{
	/**
	 * Caller-assigned key, not generated; an unset id is 0.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private Long articlesId;
	@DatabaseField
	private Long articlestagId;
	/**
	 * Uses the same text date format and column default as every other entity here, so modiDate
	 * values from all these tables compare the same way.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	public Long getArticlesId()
	{
		return articlesId;
	}

	public void setArticlesId(Long articlesId)
	{
		this.articlesId = articlesId;
	}

	public Long getArticlestagId()
	{
		return articlestagId;
	}

	public void setArticlestagId(Long articlestagId)
	{
		this.articlestagId = articlestagId;
	}

	public long getId()
	{
		return id;
	}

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
