/*
 * Reads article tasks by id or by a set is_task flag, and clears that flag on every flagged task.
 * Query failures are printed and turn into a null result.
 */
package com.pellator.tygj.db.dao;

import android.content.Context;

import com.pellator.tygj.db.entity.ArticlesTask;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class ArticlesTaskDao extends BaseDataDao<ArticlesTask> {

	public ArticlesTaskDao(Context context) {
		super(context, ArticlesTask.class);
	}

	/**
	 * 根据taskID查询task
	 * 
	 * @param taskId
	 * @return
	 */
	public ArticlesTask queryTaskById(String taskId) {
		ArticlesTask articlesTask = null;
		try {
			articlesTask = dao.queryBuilder().where().eq("id", taskId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return articlesTask;
	}

	/**
	 * 查询所有提醒
	 * 
	 * @return
	 */
	public List<ArticlesTask> queryTaskByIsTask() {
		List<ArticlesTask> articlesTaskList = null;
		try {
			// Returns tasks whose is_task is 1, or null if the query fails.
			articlesTaskList = dao.queryBuilder().where().eq("is_task", "1").query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return articlesTaskList;
	}

	/**
	 * 清理提醒记录
	 */

	public void clearIndividual() {
		try {
			List<ArticlesTask> articlesTaskList = dao.queryBuilder().where().eq("is_task", "1").query();

			if (articlesTaskList != null && articlesTaskList.size() > 0) {
				for (int i = 0; i < articlesTaskList.size(); i++) {
					final ArticlesTask task = articlesTaskList.get(i);
					task.setIs_task(0);

					// Each task gets its own callBatchTasks call, so a failure stops the loop with
					// earlier tasks already cleared.
					dao.callBatchTasks(new Callable<Void>() {

						@Override
						public Void call() throws Exception {
							dao.update(task);
							return null;
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
