/*
 * Data access for article options. Its one query follows a tag name through tags, article-tag
 * links and article-option links to approved options, and copies five raw columns into new
 * ArticlesOption objects.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArticlesOption;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章选项
 */
public class ArticlesOptionDao extends BaseDataDao<ArticlesOption> {
	private Context context;

	public ArticlesOptionDao(Context context) {
		super(context, ArticlesOption.class);
		this.context = context;
		init(context);
	}

	public void init(Context context) {

	}

	/**
	 * Loads every row to test whether the table is empty.
	 */
	public boolean isNull() throws SQLException {
		List<ArticlesOption> al = dao.queryForAll();
		if (al.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 根据文章tag的名字查到ArticlesOption
	 * 
	 * @param searchName
	 * @return
	 */
	public List<ArticlesOption> getTAGName(String searchName) {

		// Tag name, then tag id, then the articles with that tag, then their option ids, then
		// options with auditStatus 2.
		String sql = "SELECT archiveItemCode,archiveItemValue,name,modiDate,id FROM ArticlesOption WHERE auditStatus=2 "
				+ "AND id in (SELECT articlesoptionId FROM ArticlesArticlesOption WHERE articlesId in (SELECT articlesId FROM ArticlesArticlesTag "
				+ "WHERE articlestagId = (SELECT id FROM ArticlesTag WHERE name = ?)))";

		List<ArticlesOption> optionList = null;
		List<String[]> resultsList = null;

		try {
			resultsList = getDao().queryRaw(sql, searchName).getResults();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A query that ran but found no rows gives an empty list. Null is returned only when the
		// query threw.
		if (resultsList != null) {
			optionList = new ArrayList<ArticlesOption>();
			for (int i = 0; i < resultsList.size(); i++) {
				ArticlesOption option = new ArticlesOption();
				String archiveItemCode = resultsList.get(i)[0];
				String archiveItemValue = resultsList.get(i)[1];
				String name = resultsList.get(i)[2];
				String modiDate = resultsList.get(i)[3];
				String id = resultsList.get(i)[4];

				option.setId(Long.parseLong(id));
				option.setName(name);
				option.setArchiveItemCode(archiveItemCode);
				option.setArchiveItemValue(archiveItemValue);
				option.setModiDate(DateUtil.parse5(modiDate));
				optionList.add(option);
			}
		}
		return optionList;
	}

}
