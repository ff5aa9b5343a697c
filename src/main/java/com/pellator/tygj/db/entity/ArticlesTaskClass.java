/*
 * Holds one task class row with only a name, plus the id, audit status and modification date every
 * entity here carries; ORMLite maps it to the ArticlesTaskClass table.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesTaskClass")
public class ArticlesTaskClass extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	/**
	 * The primary key is taken as given, not generated, so the caller must set it before insert.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private String name;
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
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
