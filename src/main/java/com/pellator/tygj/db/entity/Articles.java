/*
 * Maps one row of the ORMLite table Articles: each field marked @DatabaseField becomes a column
 * named after the field, and the plain accessors let other code fill and read it. The constants
 * give three of those column names for use in queries, while classNames and viewDate are carried
 * in memory only. The key is set by the caller, not generated.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pellator.tygj.gson.ICustomTypeAdapterGetable;

import java.util.Date;

@DatabaseTable(tableName = "Articles")
public class Articles extends BaseEntity implements IBaseDataEntity, ICustomTypeAdapterGetable
{
	/**
	 * Must stay equal to the type field name, since ORMLite names the column after the field; the
	 * same holds for the next two constants and their fields.
	 */
	public static final String ARTICLESTYPE = "type";
	public static final String SERIALNUMBER = "serialNumber";
	public static final String IS_COLLECTCOLUMN = "is_collect";
	/**
	 * Marked id rather than generatedId, so the caller must set it before insert; an unset id is
	 * 0, and a second unset row collides with the first.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String auditStatus;
	@DatabaseField
	private String title;
	@DatabaseField
	private String description;
	@DatabaseField
	private String type;
	@DatabaseField
	private String imageAddress;
	@DatabaseField
	private String content;
	@DatabaseField
	private Long serialNumber;
	@DatabaseField
	private String code;

	@DatabaseField
	private Long praiseCount;
	@DatabaseField
	private Long readingCount;
	/**
	 * Integer, not int, so a missing value reads back as null and must be checked before unboxing.
	 */
	@DatabaseField
	private Integer is_read;
	@DatabaseField
	private Integer is_collect;
	private String classNames;
	@DatabaseField
	private String sechmeType;

	/**
	 * Several ids kept in one text column rather than in a link table like ArticlesArticlesClass;
	 * this class neither splits nor checks them.
	 */
	@DatabaseField
	private String relationArticlesIds;

	@DatabaseField
	private String articlesTaskIds;

	@DatabaseField
	private String is_task;

	@DatabaseField
	private String archiveItemIds;

	/**
	 * Stored as text in a fixed-width, zero-padded pattern, so string order matches time order:
	 * hour 09 sorts before 10 because 0 < 1 at the first differing character. The given default is
	 * used as the column default.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, defaultValue = "1970-01-01 08:00:00.000", format = "yyyy-MM-dd HH:mm:ss.SSS")
	private Date modiDate;

	/**
	 * Also unmapped, like classNames, so it lives only in this object.
	 */
	private Date viewDate;

	public Date getViewDate()
	{
		return viewDate;
	}

	public void setViewDate(Date viewDate)
	{
		this.viewDate = viewDate;
	}

	public String getClassNames()
	{
		return classNames;
	}

	public void setClassNames(String classNames)
	{
		this.classNames = classNames;
	}

	public Integer getIs_read()
	{
		return is_read;
	}

	public void setIs_read(Integer is_read)
	{
		this.is_read = is_read;
	}

	public Integer getIs_collect()
	{
		return is_collect;
	}

	public void setIs_collect(Integer is_collect)
	{
		this.is_collect = is_collect;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Long getReadingCount()
	{
		return readingCount;
	}

	public void setReadingCount(Long readingCount)
	{
		this.readingCount = readingCount;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getImageAddress()
	{
		return imageAddress;
	}

	public void setImageAddress(String imageAddress)
	{
		this.imageAddress = imageAddress;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public Long getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(Long serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public Long getPraiseCount()
	{
		return praiseCount;
	}

	public void setPraiseCount(Long praiseCount)
	{
		this.praiseCount = praiseCount;
	}

	public String getSechmeType()
	{
		return sechmeType;
	}

	public void setSechmeType(String sechmeType)
	{
		this.sechmeType = sechmeType;
	}

	public String getRelationArticlesIds()
	{
		return relationArticlesIds;
	}

	public void setRelationArticlesIds(String relationArticlesIds)
	{
		this.relationArticlesIds = relationArticlesIds;
	}

	public String getArticlesTaskIds()
	{
		return articlesTaskIds;
	}

	public void setArticlesTaskIds(String articlesTaskIds)
	{
		this.articlesTaskIds = articlesTaskIds;
	}

	public String getIs_task()
	{
		return is_task;
	}

	public void setIs_task(String is_task)
	{
		this.is_task = is_task;
	}

	public String getArchiveItemIds()
	{
		return archiveItemIds;
	}

	public void setArchiveItemIds(String archiveItemIds)
	{
		this.archiveItemIds = archiveItemIds;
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
