/*
 * Builds the direct-task list: it asks TreeTaskDetailDao for details of type "1" and turns each
 * into a DirectlyTaskAdapter entity holding only its name and description.
 */
package com.pellator.tygj.util;

import android.content.Context;

import com.pellator.tygj.adapter.DirectlyTaskAdapter;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.TreeTaskDetail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 直接任务：任务树中今天下发的 type 1 任务详情（维护任务为 4、阶段任务为 9、文章为 5 等，
 * 各由自己的页面读取），每条给出名称和说明
 */
public class DirectlyTaskUtils {

	private Context context;

	public DirectlyTaskUtils(Context context) {
		this.context = context;
	}

	/**
	 * 今天的直接任务；没有或查询失败时返回空列表
	 */
	public List<DirectlyTaskAdapter.DirectlyTaskEntity> getTaskAll() {
		List<DirectlyTaskAdapter.DirectlyTaskEntity> list = new ArrayList<DirectlyTaskAdapter.DirectlyTaskEntity>();
		try {
			// The DAO is fetched through DaoManager on every call rather than kept in a field.
			List<TreeTaskDetail> details = DaoManager.getDao(TreeTaskDetailDao.class, context)
					.queryByTypeAndCreate(new String[] { "1" });
			if (details != null) {
				for (TreeTaskDetail detail : details) {
					DirectlyTaskAdapter.DirectlyTaskEntity entity = new DirectlyTaskAdapter.DirectlyTaskEntity();
					entity.task_name = detail.getName();
					entity.task_desc = detail.getDescription();
					list.add(entity);
				}
			}
		} catch (SQLException e) {
			// The error is only logged, so a caller cannot tell a failed query from a day without
			// tasks.
			e.printStackTrace();
		}
		return list;
	}
}
