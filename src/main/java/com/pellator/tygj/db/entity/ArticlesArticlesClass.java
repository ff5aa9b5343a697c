/*
 * Link row joining an article to an article class, with one row per pair. articlesId and
 * articlesclassId are plain numbers with no foreign-key mapping, so ORMLite neither loads nor
 * checks the rows they refer to. The constant names the class column for queries and must match
 * the field name.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesArticlesClass")
public class ArticlesArticlesClass extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	public static final String ARTICLESCLASSCOLUMN = "articlesclassId";
	/**
	 * Assigned by the caller rather than generated, as in the other entities here.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;

	/**
	 * Long, not long, so an unset link reads back as null instead of 0.
	 */
	@DatabaseField
	private Long articlesId;
	@DatabaseField
	private Long articlesclassId;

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

	public Long getArticlesclassId()
	{
		return articlesclassId;
	}

	public void setArticlesclassId(Long articlesclassId)
	{
		this.articlesclassId = articlesclassId;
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
