/*
 * Reads and updates article rows through the inherited ORMLite dao, joining them with the
 * article-class links, the class table and, in raw SQL, the option links and task details. Listing
 * queries take one of two forms. Raw SQL queries copy each String[] row column by column into a
 * new, partly filled Articles object. Query-builder calls return full entities. Several methods
 * build their result by calling getArticlesById or queryArticlesByClassId, and lookups in other
 * tables go through DaoManager.getDao with the stored context. Most methods without a throws
 * clause catch failures, print the stack trace and return null, an empty list or nothing.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.ArticlesReadCountResponse;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.ArticlesArticlesClass;
import com.pellator.tygj.db.entity.ArticlesClass;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class ArticlesDao extends BaseDataDao<Articles> {
	/**
	 * Kept so that later methods can fetch the related class and link DAOs through
	 * DaoManager.getDao.
	 */
	private Context context;

	public ArticlesDao(Context context) {
		super(context, Articles.class);
		this.context = context;
		// init has an empty body, so construction only sets up the base dao and stores the
		// context.
		init(context);
	}

	public void init(Context context) {

	}

	/**
	 * Loads every row just to test the count: true when the Articles table has no rows, false
	 * otherwise.
	 */
	public boolean isNull() throws SQLException {
		List<Articles> al = dao.queryForAll();
		if (al.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Reassigned by each paged queryArticlesByClassId call that finds rows. The list handed back
	 * is this object, and a later call replaces the field without changing lists already returned.
	 */
	private ArrayList<Articles> articles;

	/**
	 * 根据分类班级ID分页查询一些数据，一般分页数据Articles只需要4个字段就可以<br>
	 * SELECT Articles.id, Articles.imageAddress, Articles.title,
	 * Articles.readingCount FROM Articles WHERE Articles.type=1 AND
	 * Articles.auditStatus=2 AND Articles.id IN (SELECT
	 * ArticlesArticlesClass.articlesId FROM ArticlesArticlesClass WHERE
	 * ArticlesArticlesClass.articlesCLassId=? ) ORDER BY Articles.id LIMIT ?,?
	 * 
	 * @param classId
	 *            分类班级ID
	 * @return
	 */
	public ArrayList<Articles> queryArticlesByClassId(String classId, int fromSet, int count) throws SQLException {
		// 查询语句准备
		String sql = "SELECT Articles.id, Articles.imageAddress, Articles.title, Articles.readingCount FROM Articles WHERE "
				+ "Articles.type=1 AND Articles.auditStatus=2 AND Articles.id IN (SELECT ArticlesArticlesClass.articlesId "
				+ "FROM ArticlesArticlesClass WHERE ArticlesArticlesClass.articlesCLassId=?"
				+ ") ORDER BY Articles.id LIMIT " + fromSet + "," + count;
		// 查询结果
		List<String[]> results = dao.queryRaw(sql, classId).getResults();
		// fromSet and count become SQLite's LIMIT offset,count: fromSet 20 and count 10 return the
		// 21st to 30th matches by ascending id. Only type 1 articles with auditStatus 2 that are
		// linked to the class match. If there are no rows, a new empty list is returned, not null.
		if (results != null && results.size() != 0) {
			// 查询结果不为空则开始进入对象赋值操作
			articles = new ArrayList<>();
			for (int i = 0; i < results.size(); i++) {
				// Only id, imageAddress, title and readingCount are set; every other field stays
				// as a freshly built Articles leaves it.
				Articles mArticles = new Articles();
				// 赋值id
				mArticles.setId(Long.parseLong(results.get(i)[0]));
				// 赋值图片url
				mArticles.setImageAddress(results.get(i)[1]);
				// 赋值标题
				mArticles.setTitle(results.get(i)[2]);
				// 赋值阅读数
				mArticles.setReadingCount(Long.parseLong(results.get(i)[3]));
				// 添加到结果集List
				articles.add(mArticles);
			}
			return articles;
		} else {
			// 如果为空则返回一个空的ArrayList
			return new ArrayList<>();
		}
	}

	/**
	 * 根据分类班级ID查找所有符合条件的Article
	 * 
	 * @param classId
	 * @return
	 * @throws SQLException
	 */
	public ArrayList<Articles> queryArticlesByClassId(String classId) throws SQLException {
		// 查询语句准备
		String sql = "SELECT Articles.id, Articles.imageAddress, Articles.title, Articles.readingCount FROM Articles WHERE "
				+ "Articles.type=1 AND Articles.auditStatus=2 AND Articles.id IN (SELECT ArticlesArticlesClass.articlesId "
				+ "FROM ArticlesArticlesClass WHERE ArticlesArticlesClass.articlesCLassId=?"
				+ ") ORDER BY Articles.serialNumber";
		// 查询结果
		List<String[]> results = dao.queryRaw(sql, classId).getResults();
		// Same filter as the paged version, but it returns every match ordered by serialNumber
		// instead of a page ordered by id.
		if (results != null && results.size() != 0) {
			// 查询结果不为空则开始进入对象赋值操作
			ArrayList<Articles> articles2 = new ArrayList<>();
			for (int i = 0; i < results.size(); i++) {
				Articles mArticles = new Articles();
				// 赋值id
				mArticles.setId(Long.parseLong(results.get(i)[0]));
				// 赋值图片url
				mArticles.setImageAddress(results.get(i)[1]);
				// 赋值标题
				mArticles.setTitle(results.get(i)[2]);
				// 赋值阅读数
				mArticles.setReadingCount(Long.parseLong(results.get(i)[3]));
				// 添加到结果集List
				articles2.add(mArticles);
			}
			return articles2;
		} else {
			// 如果为空则返回一个空的ArrayList
			return new ArrayList<>();
		}
	}

	/**
	 * 根据分类班级ID查找所有符合条件的Article
	 * 
	 * @param classId
	 * @return
	 * @throws SQLException
	 */
	public ArrayList<Articles> queryArticlesByClassId_all(String classId) throws SQLException {
		// Stays null when the class has no link rows, so callers get null rather than an empty
		// list in that case.
		ArrayList<Articles> articlesList = null;

		List<ArticlesArticlesClass> articlesClassList = DaoManager.getDao(ArticlesArticlesClassDao.class, context)
				.getDao().queryForEq("articlesclassId", classId);

		if (articlesClassList != null && articlesClassList.size() != 0) {
			// 查询结果不为空则开始进入对象赋值操作
			articlesList = new ArrayList<>();

			for (int i = 0; i < articlesClassList.size(); i++) {
				ArticlesArticlesClass articlesClassClass = articlesClassList.get(i);
				Long articlesId = articlesClassClass.getArticlesId();
				if (articlesId != null) {

					// Each link costs one query on id plus auditStatus 2, and type is not checked
					// here. The result order follows the order of the link rows, and links whose
					// article is missing or unapproved are dropped.
					Articles articles = dao.queryBuilder().orderBy("serialNumber", false).where()
							.eq("auditStatus", "2").and().eq("id", articlesId + "").queryForFirst();

					if (articles != null) {
						// 添加到结果集List
						articlesList.add(articles);
					}
				}
			}
		}
		return articlesList;
	}

	/**
	 * 
	 * 查询保健知识
	 * 
	 * @return
	 * @throws SQLException
	 */
	public List<Articles> queryArticles_tuijian_all() throws SQLException {
		// Takes type 2 articles by descending serialNumber, then fills each one's classNames from
		// its class links.
		List<Articles> articlesList = dao.queryBuilder().orderBy("serialNumber", false).where().eq("type", "2")
				.query();

		if (articlesList != null && articlesList.size() > 0) {
			ArticlesArticlesClassDao articlesArticlesClassDao = DaoManager.getDao(ArticlesArticlesClassDao.class,
					context);
			for (int i = 0; i < articlesList.size(); i++) {
				Articles articles = articlesList.get(i);
				List<ArticlesArticlesClass> articlesArticlesClassList = articlesArticlesClassDao
						.queryByArticlesId(articles.getId() + "");

				// Stays empty when an article has no links. It becomes "无" when links exist but
				// none of them resolves to a class row.
				String className = "";
				if (articlesArticlesClassList != null && articlesArticlesClassList.size() > 0) {
					List<ArticlesClass> classList = new ArrayList<>();

					for (int y = 0; y < articlesArticlesClassList.size(); y++) {
						ArticlesArticlesClass articlesArticlesClass = articlesArticlesClassList
								.get(y);
						String classId = articlesArticlesClass.getArticlesclassId() + "";
						if (!TextUtils.isEmpty(classId)) {
							ArticlesClass articlesClass = DaoManager
									.getDao(ArticlesClassDao.class, context).getDao().queryBuilder().where()
									.eq("id", classId).queryForFirst();

							if (articlesClass != null) {
								classList.add(articlesClass);
								// Skips a name already contained in the string. Classes Diet,
								// Sleep and Diet build "Diet/Sleep/", and the trim below cuts the
								// trailing slash to give "Diet/Sleep".
								if (!className.contains(articlesClass.getName())) {
									className += articlesClass.getName() + "/";
								}
							}
						}
					}

					if (!TextUtils.isEmpty(className)) {
						className = className.substring(0, className.length() - 1);
					} else {
						className = "无";
					}
				}
				articles.setClassNames(className);
			}
		}
		return articlesList;
	}

	/**
	 * 
	 * 查询保健知识
	 * 
	 * @return
	 * @throws SQLException
	 */
	public List<Articles> queryArticles_motion_all() throws SQLException {
		// Same as queryArticles_tuijian_all but for type 3, and without the duplicate check, so
		// two links to the same class give "Diet/Diet".
		List<Articles> articlesList = dao.queryBuilder().orderBy("serialNumber", false).where().eq("type", "3")
				.query();

		if (articlesList != null && articlesList.size() > 0) {
			ArticlesArticlesClassDao articlesArticlesClassDao = DaoManager.getDao(ArticlesArticlesClassDao.class,
					context);
			for (int i = 0; i < articlesList.size(); i++) {
				Articles articles = articlesList.get(i);
				List<ArticlesArticlesClass> articlesArticlesClassList = articlesArticlesClassDao
						.queryByArticlesId(articles.getId() + "");

				String className = "";
				if (articlesArticlesClassList != null && articlesArticlesClassList.size() > 0) {
					List<ArticlesClass> classList = new ArrayList<>();

					for (int y = 0; y < articlesArticlesClassList.size(); y++) {
						ArticlesArticlesClass articlesArticlesClass = articlesArticlesClassList
								.get(y);
						String classId = articlesArticlesClass.getArticlesclassId() + "";
						if (!TextUtils.isEmpty(classId)) {
							ArticlesClass articlesClass = DaoManager
									.getDao(ArticlesClassDao.class, context).getDao().queryBuilder().where()
									.eq("id", classId).queryForFirst();

							if (articlesClass != null) {
								classList.add(articlesClass);
								className += articlesClass.getName() + "/";
							}
						}
					}

					if (!TextUtils.isEmpty(className)) {
						className = className.substring(0, className.length() - 1);
					} else {
						className = "无";
					}
				}
				articles.setClassNames(className);
			}
		}
		return articlesList;
	}

	/**
	 * 根据articles id更新表中的数据
	 * 
	 * @param articles
	 * @throws SQLException
	 */
	public void updateArticles(Articles articles) throws SQLException {
		// ORMLite updates the row whose id matches the object's id.
		dao.update(articles);
	}

	/**
	 * 根据id值查询一条文章信息
	 * 
	 * @param articlesId
	 * @return
	 */
	public Articles getArticlesById(String articlesId) {
		Articles mArticles = null;
		try {
			// Long.valueOf throws on a null or non-numeric id. The catch turns that, and any query
			// failure, into a null return.
			mArticles = dao.queryBuilder().where().eq("id", Long.valueOf(articlesId)).queryForFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mArticles;
	}

	/**
	 * 根据标签名称找到关联文章
	 * 
	 * @param tagName
	 * @return
	 * @throws SQLException
	 */
	public ArrayList<Articles> getArticlesByTag(String tagName) throws SQLException {
		ArrayList<Articles> articles = new ArrayList<>();
		// A null or empty tagName returns an empty list without querying.
		if (tagName != null && !tagName.equals("")) {
			// 这里是查询文章id的。classId 是最根源的id，是树形分类结构的最底层分类
			TreeSet<String> idSet = new TreeSet<>();
			long classId = DaoManager.getDao(ArticlesClassDao.class, context).getArticlesClassId(tagName);
			// A class id of 0 skips the class links, leaving only the title matches below.
			if (classId != 0) {
				// 根据classId 查询到articlesId
				List<String> articlesIds1 = DaoManager.getDao(ArticlesArticlesClassDao.class, context)
						.getArticlesIdByClassId(classId + "");
				if (articlesIds1 != null) {
					for (int i = 0; i < articlesIds1.size(); i++) {
						idSet.add(articlesIds1.get(i));
					}
				}
			}

			QueryBuilder<Articles, Long> queryBuilder = dao.queryBuilder();
			queryBuilder.orderBy("id", false);
			// Matches the tag text anywhere in the title. These ids merge with the class-linked
			// ones in the same set, so an article found both ways appears once.
			List<Articles> articlesList = queryBuilder.where().like("title", "%" + tagName + "%").query();
			
			if(articlesList != null && articlesList.size() > 0){
				for (int i = 0; i < articlesList.size(); i++) {
					idSet.add(articlesList.get(i).getId() + "");
				}
			}
			
			// The TreeSet removes duplicates and orders ids as strings, so "10" comes before "9"
			// and the result follows that text order.
			Iterator<String> it = idSet.iterator();
			List<String> articlesIdsList = new ArrayList<>();
			while (it.hasNext()) {
				articlesIdsList.add(it.next().toString());
			}
			// 通过article去查询Articles对象
			if (articlesIdsList != null && articlesIdsList.size() != 0) {
				for (String articlesId : articlesIdsList) {
					// One query per id. Ids with no row are left out.
					Articles mArticles = getArticlesById(articlesId);
					if (mArticles != null) {
						articles.add(mArticles);
					}
				}
			}
		}
		return articles;
	}

	/**
	 * 根据分类班级ID及标签分页查询文章<br>
	 * 原sql语句： SELECT Articles.id, Articles.imageAddress, Articles.title,
	 * Articles.readingCount FROM Articles WHERE Articles.type=1 AND
	 * Articles.auditStatus=2 AND Articles.id IN (SELECT
	 * ArticlesArticlesClass.articlesId FROM ArticlesArticlesClass WHERE
	 * ArticlesArticlesClass.articlesCLassId=? ) ORDER BY Articles.id LIMIT ?,?
	 * AND Articles.id IN ( SELECT ArticlesArticlesTag.articlesId FROM
	 * ArticlesArticlesTag WHERE ArticlesArticlesTag.articlestagId=( SELECT
	 * ArticlesTag.id FROM ArticlesTag WHERE ArticlesTag.name='?'))
	 * 
	 * @param classId
	 * @param tagName
	 * @param fromSet
	 * @param count
	 * @return
	 * @throws SQLException
	 */
	public ArrayList<Articles> getArticlesByClassIdAndTagName(String classId, String tagName, int fromSet, int count)
			throws SQLException {
		// Keeps the page's order and only those page articles whose id also appears in the tag
		// results: page ids 3, 4, 5 and tag ids 4, 9 give just article 4.
		ArrayList<Articles> list1 = queryArticlesByClassId(classId, fromSet, count);
		ArrayList<Articles> list2 = getArticlesByTag(tagName);
		// 单独的结果集，list1 可能就是 articles 字段本身
		ArrayList<Articles> result = new ArrayList<>();
		for (int i = 0; i < list1.size(); i++) {
			for (int j = 0; j < list2.size(); j++) {
				if (list1.get(i).getId() == list2.get(j).getId()) {
					result.add(list1.get(i));
				}
			}
		}
		return result;
	}

	/**
	 * 查询收藏过的文章
	 * 
	 * @return
	 */
	public List<Articles> queryArticlesByCollect() {
		List<Articles> articlesList = null;
		try {
			// Collected (is_collect 1) and approved (auditStatus 2) articles. Returns null if the
			// query fails.
			articlesList = dao.queryBuilder().where().eq("is_collect", "1").and().eq("auditStatus", "2").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return articlesList;
	}
	/**
	 * First article with the given code, or null when none matches or the query fails.
	 */
	public Articles queryArticlesByCode(String code) {
		Articles articles = null;
		try {
			articles = dao.queryBuilder().where().eq("code", code).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return articles;
	}
	/**
	 * 清理收藏和本地阅读的文章记录
	 */

	public void clearIndividual() {
		try {
			// Both lists are read before any update, so clearing the collect flags cannot change
			// which rows are found as read.
			final List<Articles> articlesList_collect = dao.queryBuilder().where().eq("is_collect", "1").query();
			final List<Articles> articlesList_read = dao.queryBuilder().where().eq("is_read", "1").query();

			if (articlesList_collect != null && articlesList_collect.size() > 0) {
				// Each list's updates run in one callBatchTasks call. An exception in the first
				// batch jumps to the outer catch, so the read flags are then left untouched.
				dao.callBatchTasks(new Callable<Void>() {

					@Override
					public Void call() throws Exception {
						for (int i = 0; i < articlesList_collect.size(); i++) {
							Articles articles = articlesList_collect.get(i);
							articles.setIs_collect(0);
							dao.update(articles);
						}
						return null;
					}
				});
			}

			if (articlesList_read != null && articlesList_read.size() > 0) {
				dao.callBatchTasks(new Callable<Void>() {

					@Override
					public Void call() throws Exception {
						for (int i = 0; i < articlesList_read.size(); i++) {
							Articles articles = articlesList_read.get(i);
							articles.setIs_read(0);
							dao.update(articles);
						}
						return null;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据体征项id获取相关提醒文章
	 * 
	 * @param archiveItemId
	 * @return
	 */
	public List<Articles> queryIsTask(long archiveItemId) {
		List<Articles> articlesList = null;
		try {
			String itemId = String.valueOf(archiveItemId);
			Where<Articles, Long> where = dao.queryBuilder().where();
			// Requires is_task to be null and itemId to be a whole entry in the comma list. For
			// itemId 5, "5", "5,7", "3,5,7" and "3,5" match, while "15,7" and "3,15" do not.
			articlesList = where.and(where.isNull("is_task"), where.or(where.eq("archiveItemIds", itemId),
					where.like("archiveItemIds", itemId + ",%"), where.like("archiveItemIds", "%," + itemId + ",%"),
					where.like("archiveItemIds", "%," + itemId))).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return articlesList;
	}

	/**
	 * 取消提醒
	 * 
	 * @param articles
	 */
	public void stopTask(Articles articles) {
		// Sets is_task to "1", so queryIsTask, which only matches a null is_task, no longer
		// returns this article.
		articles.setIs_task("1");
		try {
			dao.update(articles);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新 Articles 表中的 阅读次数
	 * 
	 * @param articlesReads
	 */
    public void callBatchArticlesReadCount(List<ArticlesReadCountResponse.ArticlesRead> articlesReads) {
		try {
			// Each entry is looked up and written on its own. A failure stops the remaining
			// entries, but updates already written stay.
			for (int i = 0; i < articlesReads.size(); i++) {
				ArticlesReadCountResponse.ArticlesRead articlesRead = articlesReads.get(i);
				Articles articles = getArticlesById("" + articlesRead.getId());
				if (articles != null) {
					articles.setReadingCount(articlesRead.getReadingCount());
					dao.createOrUpdate(articles);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据文章id查询该文章所属的分类
	 * 
	 * @param articlesId
	 * @return
	 */
	public List<String> queryClassNameByArticles(String articlesId) {
		// Joins the article to its class links and class rows and returns each class name once.
		String sql = "SELECT DISTINCT ArticlesClass.name FROM Articles, ArticlesArticlesClass, ArticlesClass WHERE Articles.id = ArticlesArticlesClass.articlesId "
				+ "AND ArticlesArticlesClass.articlesclassId=ArticlesClass.id AND Articles.id =?";
		List<String[]> result = null;
		try {
			result = dao.queryRaw(sql, articlesId).getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Stays null when there are no rows or the query failed.
		List<String> list = null;
		if (result != null && result.size() != 0) {
			list = new ArrayList<>();
			for (int i = 0; i < result.size(); i++) {
				String ful = result.get(i)[0];
				list.add(ful);
			}
		}
		return list;
	}

	public List<Articles> getAllArticlesById(ArrayList<Integer> list) {
		// Because the assignment below only happens on success, a failed query returns this empty
		// list rather than null.
		List<Articles> articles = new ArrayList<>();
		try {
			articles =  dao.queryBuilder().where().in("id", list).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return articles;
	}
	
	/**
	 * 按日期按任务类型查询Articles
	 * 
	 * @param type
	 * @return
	 */
	public List<Articles> queryArticlesEverydayRequired(int type) {
		// Today's date is formatted through DateUtil and compared as text with createdDate. The
		// user id from App.getUserId_2 and type are written straight into the SQL.
		String now_date = DateUtil.format5(DateUtil.parse(DateUtil.format(new Date())));
		String sql = "SELECT id,title,modiDate,imageAddress,content FROM Articles WHERE id IN (SELECT articlesId FROM TreeTaskDetail WHERE custArchiveId ="
				+ App.getUserId_2() + " AND type=" + type + " AND createdDate = '" + now_date + "')";
		List<String[]> result = null;
		try {
			result = dao.queryRaw(sql).getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		List<Articles> list = null;
		if (result != null && result.size() != 0) {
			list = new ArrayList<>();
			for (int i = 0; i < result.size(); i++) {
				String id = result.get(i)[0];
				String title = result.get(i)[1];
				String modiDate = result.get(i)[2];
				String imageAddress = result.get(i)[3];
				String content = result.get(i)[4];

				Articles article = new Articles();
				article.setId(Long.parseLong(id));
				article.setTitle(title);
				article.setModiDate(DateUtil.parse5(modiDate));
				article.setImageAddress(imageAddress);
				article.setContent(content);
				list.add(article);
			}
		}
		return list;
	}

	/**
	 * 按照OptionId查找Article
	 * 
	 * @param optionIds
	 * @return
	 */
	public List<Articles> queryByOptionIds(String optionIds) {
		// Splits the comma list and trims each id: "3, 7" gives ids "3" and "7" and placeholders
		// "?,?".
		String[] ids = optionIds == null ? new String[0] : optionIds.split(",");
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ids[i].trim();
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		String sql = "SELECT id,title,modiDate,imageAddress,content FROM Articles WHERE id in (SELECT articlesId FROM ArticlesArticlesOption WHERE articlesoptionId in ("
				+ placeholders + "))";
		List<String[]> result = null;
		try {
			// Binds one id to each placeholder, in order.
			result = dao.queryRaw(sql, ids).getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		List<Articles> list = null;
		if (result != null && result.size() != 0) {
			list = new ArrayList<>();
			for (int i = 0; i < result.size(); i++) {
				String id = result.get(i)[0];
				String title = result.get(i)[1];
				String modiDate = result.get(i)[2];
				String imageAddress = result.get(i)[3];
				String content = result.get(i)[4];
				Articles article = new Articles();
				article.setId(Long.parseLong(id));
				article.setTitle(title);
				article.setModiDate(DateUtil.parse5(modiDate));
				article.setImageAddress(imageAddress);
				article.setContent(content);
				list.add(article);
			}
		}
		return list;
	}
	
}
