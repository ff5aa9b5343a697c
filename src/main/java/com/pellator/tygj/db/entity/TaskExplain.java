/*
 * ORMLite row for the TaskExplain table, pairing a task's short name, content and tip with a
 * customer archive id and creation and modification times. It implements IEntity through getId and
 * setId and is also typed as ICustomTypeAdapterGetable. Every method is a plain accessor.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "TaskExplain")
public class TaskExplain implements ICustomTypeAdapterGetable,Serializable,IEntity{

	/**
	 * generatedId lets the database assign the key on insert. The field reads 0 before then, and
	 * ORMLite writes the new key back after create.
	 */
	@DatabaseField(generatedId = true)
	private long id;

	@DatabaseField
	private String taskShortName;//任务名称

	/**
	 * Primitive long, so a missing link reads 0, not null.
	 */
	@DatabaseField
	private long custArchiveId;
	
	@DatabaseField
	private String content;
	
	@DatabaseField
	private String taskTip;
	
	/**
	 * Both dates are text columns in the same pattern. A row inserted without them gets the listed
	 * default.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date createDate;
	
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;
	
	public String getTaskTip() {
		return taskTip;
	}

	public void setTaskTip(String taskTip) {
		this.taskTip = taskTip;
	}

	public long getCustArchiveId() {
		return custArchiveId;
	}

	public void setCustArchiveId(long custArchiveId) {
		this.custArchiveId = custArchiveId;
	}

	public String getTaskShortName() {
		return taskShortName;
	}

	public void setTaskShortName(String taskShortName) {
		this.taskShortName = taskShortName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

	/**
	 * IEntity access to the generated key. Setting it by hand before create competes with the
	 * database-assigned value.
	 */
	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}
	
}
