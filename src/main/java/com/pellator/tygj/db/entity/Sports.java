/*
 * ORMLite row for the Sports table, with id, modification date and audit status satisfying
 * IBaseDataEntity. Annotated fields are persisted columns. isRecommended, isTaboo, durationPerType
 * and recommendType carry no annotation, so they exist only on the in-memory object. Every method
 * just reads or writes one field.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "Sports")
public class Sports implements IBaseDataEntity,Serializable{

	/**
	 * Assigned primary key rather than a generated one, so it must be set before insert.
	 */
	@DatabaseField(id = true)
	private long id;

	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;
	
	@DatabaseField
	private String auditStatus;

	@DatabaseField
	private String name;

	@DatabaseField
	private String type;

	/**
	 * Kept as text; nothing here converts it to a number.
	 */
	@DatabaseField
	private String mets;

	/**
	 * img_thumbnail, img_detail, imgThumbnail and imgDetail are four separate columns. Each
	 * accessor touches only its own field, so writing one spelling of an image leaves the other
	 * unchanged.
	 */
	@DatabaseField
	private String img_thumbnail;

	@DatabaseField
	private String img_detail;
	
	@DatabaseField
	private String imgThumbnail;//缩略图

	@DatabaseField
	private String imgDetail;//详情图
	//0非日常推荐   1日常推荐
	private String isRecommended;
	
	//0非禁忌项   1禁忌项
	private String isTaboo;
	
	/**
	 * Not a column, like isRecommended, isTaboo and recommendType around it.
	 */
	private String durationPerType;//视频播放的时长类型
	

	//1运动日常推荐  2八法推荐  3禁忌项
	private String recommendType;
	
	
	public String getImgThumbnail() {
		return imgThumbnail;
	}

	public void setImgThumbnail(String imgThumbnail) {
		this.imgThumbnail = imgThumbnail;
	}

	public String getImgDetail() {
		return imgDetail;
	}

	public void setImgDetail(String imgDetail) {
		this.imgDetail = imgDetail;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMets() {
		return mets;
	}

	public void setMets(String mets) {
		this.mets = mets;
	}

	public String getImg_thumbnail() {
		return img_thumbnail;
	}

	public void setImg_thumbnail(String img_thumbnail) {
		this.img_thumbnail = img_thumbnail;
	}

	public String getImg_detail() {
		return img_detail;
	}

	public void setImg_detail(String img_detail) {
		this.img_detail = img_detail;
	}

	/**
	 * Returns the in-memory flag. It stays null on objects loaded from the database because the
	 * field is not a column.
	 */
	public String getIsRecommended() {
		return isRecommended;
	}

	public void setIsRecommended(String isRecommended) {
		this.isRecommended = isRecommended;
	}

	public String getIsTaboo() {
		return isTaboo;
	}

	public void setIsTaboo(String isTaboo) {
		this.isTaboo = isTaboo;
	}

	public String getDurationPerType() {
		return durationPerType;
	}

	public void setDurationPerType(String durationPerType) {
		this.durationPerType = durationPerType;
	}

	public String getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(String recommendType) {
		this.recommendType = recommendType;
	}
	
}
