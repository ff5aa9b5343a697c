/*
 * ORMLite row for the TreeTask table, holding a numeric type, a notice and content text for one
 * customer archive, plus creation and modification times stored as text. Every method is a plain
 * accessor. getId and setId satisfy IEntity.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "TreeTask")
public class TreeTask implements ICustomTypeAdapterGetable,Serializable,IEntity{

	/**
	 * The database assigns this key on insert, so a new object keeps 0 until it is created.
	 */
	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private long custArchiveId;

	/**
	 * Primitive int: unset means 0, and this class attaches no meaning to particular values.
	 */
	@DatabaseField
	private int type;

	@DatabaseField
	private String notice;
	
	@DatabaseField
	private String content;

	/**
	 * Date columns use the yyyy-MM-dd HH:mm:ss.SSS text form. An insert that leaves them out gets
	 * the default.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date createDate;
	
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;
	
	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	public long getCustArchiveId() {
		return custArchiveId;
	}

	public void setCustArchiveId(long custArchiveId) {
		this.custArchiveId = custArchiveId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
