/*
 * Link row pairing an article id with an option id. Both are stored as plain numbers with no
 * foreign-key mapping, so ORMLite neither loads nor checks the referenced rows.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesArticlesOption")
public class ArticlesArticlesOption extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;

	/**
	 * The field is articleId but the column is articlesId, the column name the other link tables
	 * use, so queries must use the column name, not the field name.
	 */
	@DatabaseField(columnName = "articlesId")
	private long articleId;
	/**
	 * Primitive long, so a missing value reads as 0 and never null, unlike the Long link columns
	 * in the other link classes.
	 */
	@DatabaseField
	private long articlesoptionId;

	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	public long getArticleId()
	{
		return articleId;
	}

	public void setArticleId(long articleId)
	{
		this.articleId = articleId;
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

	public long getArticlesoptionId()
	{
		return articlesoptionId;
	}

	public void setArticlesoptionId(long articlesoptionId)
	{
		this.articlesoptionId = articlesoptionId;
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
