/*
 * Abstract base holding the columns the Contiations entities share: a key, an age type, two list
 * strings, audit status and modification date. It has no @DatabaseTable, so each subclass supplies
 * the table and ORMLite adds these inherited fields to it.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseContiationEntity implements IBaseDataEntity, Serializable
{
	/**
	 * Has no getter or setter; ORMLite reads and writes the private field directly by reflection.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private int ageType;
	/**
	 * Kept as one text column; this class neither parses nor validates its contents.
	 */
	@DatabaseField
	private String contiationList;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private String itemContiationList;
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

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

	public String getItemContiationList()
	{
		return itemContiationList;
	}

	public void setItemContiationList(String itemContiationList)
	{
		this.itemContiationList = itemContiationList;
	}

	public int getAgeType()
	{
		return ageType;
	}

	public void setAgeType(int ageType)
	{
		this.ageType = ageType;
	}

	public String getContiationList()
	{
		return contiationList;
	}

	public void setContiationList(String contiationList)
	{
		this.contiationList = contiationList;
	}

}
