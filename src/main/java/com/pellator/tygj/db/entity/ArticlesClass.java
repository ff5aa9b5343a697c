/*
 * Holds one article class row: its name, description, ordering number, type and display settings,
 * along with the modification date and audit status every entity here carries. The display
 * settings are kept as strings, and this class never parses them. articlesCount is not mapped to a
 * column and is filled in memory only.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "ArticlesClass")
public class ArticlesClass extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	/**
	 * Column name of the type field for queries; it must stay equal to the field name, because
	 * ORMLite names columns after fields.
	 */
	public static final String ARTICLES_TYPE = "type";
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private String name;
	@DatabaseField
	private String description;
	/**
	 * Nullable Long, so a class with no serial number reads back as null, and callers that compare
	 * it must handle that.
	 */
	@DatabaseField
	private Long serialNumber;
	@DatabaseField
	private String type;
	@DatabaseField
	private String sortMethod;// 排序方式

	@DatabaseField
	private String listStyle;// 列表样式

	@DatabaseField
	private String displayReadCount;// 是否显示阅读数

	@DatabaseField
	private String displayPraiseCount;// 是否显示赞

	private String articlesCount; // 知识咨询查询分类数量

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public Long getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(Long serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getSortMethod()
	{
		return sortMethod;
	}

	public void setSortMethod(String sortMethod)
	{
		this.sortMethod = sortMethod;
	}

	public String getListStyle()
	{
		return listStyle;
	}

	public void setListStyle(String listStyle)
	{
		this.listStyle = listStyle;
	}

	public String getDisplayReadCount()
	{
		return displayReadCount;
	}

	public void setDisplayReadCount(String displayReadCount)
	{
		this.displayReadCount = displayReadCount;
	}

	public String getDisplayPraiseCount()
	{
		return displayPraiseCount;
	}

	public void setDisplayPraiseCount(String displayPraiseCount)
	{
		this.displayPraiseCount = displayPraiseCount;
	}

	public String getArticlesCount()
	{
		return articlesCount;
	}

	public void setArticlesCount(String articlesCount)
	{
		this.articlesCount = articlesCount;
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

	/**
	 * Declared after the methods but mapped like the other fields, since its position in the class
	 * body does not matter to ORMLite.
	 */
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

}
