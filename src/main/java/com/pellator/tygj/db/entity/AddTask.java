/*
 * Maps one row of the AddTask table through ORMLite. The database generates the key. The other
 * columns hold a task name, a notice, a status string, plain link values (custArchiveId,
 * archiveItemId, archiveItemCode) and two dates stored as formatted text. The class holds no logic
 * beyond accessors.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "AddTask")
public class AddTask implements Serializable, IEntity {
	/**
	 * Both constants equal field names, and ORMLite uses those as column names by default.
	 * Renaming measureDate or archiveItemCode means changing these strings as well.
	 */
	public static final String MEASURE_DATE = "measureDate";
	public static final String ARCHIVE_ITEM_CODE = "archiveItemCode";
	/**
	 * Null until the row is created; ORMLite then fills in the key the database generated.
	 */
	@DatabaseField(generatedId = true)
	private Long id;
	@DatabaseField
	private Long custArchiveId;
	@DatabaseField
	private String archiveItemId;
	@DatabaseField
	private String archiveItemCode;
	@DatabaseField
	private String taskName;
	@DatabaseField
	private String notice;
	/**
	 * Stored and compared as text, not as a number.
	 */
	@DatabaseField(defaultValue = "1")//0 表示删除，1表示存在
	String status;
	/**
	 * Only the day is kept: a Date at 14:30 is written as its day text and reads back at 00:00 of
	 * that day.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date measureDate;
	/**
	 * Stored as text to the millisecond; a row inserted without this column gets the fixed default
	 * written in the same format.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss.SSS", defaultValue = "1970-01-01 08:00:00.000")
	private Date modiDate;


	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public Date getModiDate() {
		return modiDate;
	}

	public void setModiDate(Date modiDate) {
		this.modiDate = modiDate;
	}

	public String getArchiveItemCode() {
		return archiveItemCode;
	}

	public void setArchiveItemCode(String archiveItemCode) {
		this.archiveItemCode = archiveItemCode;
	}


	public String getArchiveItemId() {
		return archiveItemId;
	}

	public void setArchiveItemId(String archiveItemId) {
		this.archiveItemId = archiveItemId;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}


	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCustArchiveId() {
		return custArchiveId;
	}

	public void setCustArchiveId(Long custArchiveId) {
		this.custArchiveId = custArchiveId;
	}

	public Date getMeasureDate() {
		return measureDate;
	}

	public void setMeasureDate(Date measureDate) {
		this.measureDate = measureDate;
	}

}
