/*
 * Holds one row of the ConsultInfosNew table as ORMLite maps it. Each annotated field is a column,
 * and the accessors read and write those fields without any checks. The counters are primitive
 * ints, so an entity never given a count holds 0 rather than null. The two send dates are plain
 * strings, and no format is enforced here.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 存储在手机中显示列表中的数据实体
 */
@DatabaseTable(tableName="ConsultInfosNew")
public class ConsultInfosNew extends BaseEntity{
	/**
	 * A primitive int like the other counters here. Nothing in this class limits its range or ties
	 * it to the date fields.
	 */
	@DatabaseField
	private int deadline;
	
	@DatabaseField
	private int custArchiveId; // 客户ID
	
	/**
	 * Kept as text, like lastSendDate. The class never parses or compares these values, so any
	 * sorting on them in the database is by string order.
	 */
	@DatabaseField
	private String firstSendDate;

	/**
	 * remoteId
	 */
	@DatabaseField
	private int userId;
	
	/**
	 * The primary key is supplied by the caller, not generated. An id left unset is 0, and two
	 * entries saved with the same id collide on the primary key.
	 */
	@DatabaseField(id = true)
	private int id;

	/**
	 * 最近一次传来的消息条数
	 */
	@DatabaseField
	private int otherNumber;

	/**
	 * 我方的消息条数
	 */
	@DatabaseField
	private int selfNumber;
	/**
	 * 第一条消息的内容
	 */
	@DatabaseField
	private String firstMsg;

	/**
	 * 最后一条消息的内容
	 */
	@DatabaseField
	private String lastMsg;
	/**
	 * 最后一次发送的时间
	 */
	@DatabaseField
	private String lastSendDate;

	/**
	 * 总的消息条数
	 */
	@DatabaseField
	private int readNumber;

	public String getFirstSendDate() {
		return firstSendDate;
	}

	public void setFirstSendDate(String firstSendDate) {
		this.firstSendDate = firstSendDate;
	}

	public int getDeadline() {
		return deadline;
	}

	public void setDeadline(int deadline) {
		this.deadline = deadline;
	}

	public int getCustArchiveId() {
		return custArchiveId;
	}

	public void setCustArchiveId(int custArchiveId) {
		this.custArchiveId = custArchiveId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSelfNumber() {
		return selfNumber;
	}
	public void setSelfNumber(int selfNumber) {
		this.selfNumber = selfNumber;
	}
	public int getOtherNumber() {
		return otherNumber;
	}
	public void setOtherNumber(int otherNumber) {
		this.otherNumber = otherNumber;
	}
	public String getFirstMsg() {
		return firstMsg;
	}

	public void setFirstMsg(String firstMsg) {
		this.firstMsg = firstMsg;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public String getLastSendDate() {
		return lastSendDate;
	}

	public void setLastSendDate(String lastSendDate) {
		this.lastSendDate = lastSendDate;
	}

	public int getReadNumber() {
		return readNumber;
	}

	public void setReadNumber(int readNumber) {
		this.readNumber = readNumber;
	}
	
	
}
