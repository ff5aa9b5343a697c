/*
 * Abstract base that gives subclasses the assigned id primary key, the text-stored modification
 * date and the audit status, and implements both IBaseDataEntity getters. ORMLite also maps
 * annotated fields declared in superclasses, so subclasses need not repeat these columns.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

public abstract class StandardBaseEntity implements IBaseDataEntity,Serializable{

	@DatabaseField(id = true)
	private long id;
	
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;
	
	@DatabaseField
	private String auditStatus;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

	@Override
	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	
}
