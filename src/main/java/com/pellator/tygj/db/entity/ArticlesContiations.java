/*
 * Adds an article title and a group number to the columns inherited from BaseContiationEntity, and
 * ORMLite maps all of them into this class's ArticlesContiations table.
 */
package com.pellator.tygj.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ArticlesContiations")
public class ArticlesContiations extends BaseContiationEntity implements IBaseDataEntity, Serializable
{
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String articlesTitle;
	@DatabaseField
	private int groupNumber;

	public String getArticlesTitle()
	{
		return articlesTitle;
	}

	public void setArticlesTitle(String articlesTitle)
	{
		this.articlesTitle = articlesTitle;
	}

	public int getGroupNumber()
	{
		return groupNumber;
	}

	/**
	 * Takes an Integer but stores an int, so passing null throws a NullPointerException on
	 * unboxing.
	 */
	public void setGroupNumber(Integer groupNumber)
	{
		this.groupNumber = groupNumber;
	}

}
