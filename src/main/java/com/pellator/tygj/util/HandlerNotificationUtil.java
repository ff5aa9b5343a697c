/*
 * Handles a notification Intent. It rejects, with an "expired" toast, any notification whose
 * measuredate extra does not equal today's formatted date or whose taskName is empty. For the
 * eight glucose task names it parses sugarInfo, saves a new BloodSugarPlan unless the stored plan
 * has the same create date and check content, and then derives and saves today's glucose tasks
 * from the new plan. Every notification that passes the checks ends by storing its task name on
 * App.
 */
package com.pellator.tygj.util;

import android.content.Intent;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.BloodSugarPlanDao;
import com.pellator.tygj.db.dao.TreeTaskDao;
import com.pellator.tygj.db.entity.BloodSugarPlan;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

public class HandlerNotificationUtil {
	public void handlerNotification(Intent intent) {
		String measuredate = intent.getStringExtra("measuredate");
		String taskNames = intent.getStringExtra("taskName");
		String sugarInfo = intent.getStringExtra("sugarInfo");
		String format = DateUtil.format(new Date());
		if (!format.equals(measuredate)) { //消息过期
			ToastUtil.showToastShort("通知已经过期");
			return;
		}
		if (TextUtils.isEmpty(taskNames)) { //消息过期
			ToastUtil.showToastShort("通知已经过期");
			return;
		}
		if ("空腹".equals(taskNames) || "早餐后".equals(taskNames) || "午餐前".equals(taskNames) || "午餐后".equals(taskNames) || "晚餐前".equals(taskNames) || "晚餐后".equals(taskNames) || "睡前".equals(taskNames) || "夜间".equals(taskNames) ) {
			if (TextUtils.isEmpty(sugarInfo)) {
				ToastUtil.showToastShort("通知已经过期");
				return;
			}
			// sugarInfo needs at least three ";"-separated parts: the check content, the create
			// date and the notices. Commas in the notices become "@" to match the split in
			// getTodaySugarTask.
			String[] allInfoArray = sugarInfo.split(";");
			if (allInfoArray.length < 3) {
				ToastUtil.showToastShort("通知已经过期");
				return;
			}
			String checkContent = allInfoArray[0];
			String createDate = allInfoArray[1];
			String notice = allInfoArray[2].replace(",", "@");

			boolean saveBloodSugarPlan = true;
			BloodSugarPlanDao bloodSugarPlanDao = null;
			bloodSugarPlanDao = DaoManager.getDao(BloodSugarPlanDao.class, App.mApp.getApplicationContext());
			BloodSugarPlan myBloodSugarPlan = null;
			try {
				myBloodSugarPlan = bloodSugarPlanDao.getPlan();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (myBloodSugarPlan != null) {
				Date oldCreateDate = myBloodSugarPlan.getCreateDate();
				String taocanCheckContent = myBloodSugarPlan.getCheckContent();
				// The plan is saved, and today's tasks rebuilt, only when the stored plan's date
				// or check content differs from the notification.
				if (DateUtil.format(oldCreateDate).equals(createDate)&& taocanCheckContent.equals(allInfoArray[0])) {
					saveBloodSugarPlan = false;
				}
			}
			if (saveBloodSugarPlan) {
				BloodSugarPlan bloodSugarPlan = new BloodSugarPlan();
				bloodSugarPlan.setModiDate(new Date());
				bloodSugarPlan.setCustArchiveId(App.getUserId_2());
				bloodSugarPlan.setCreateDate(DateUtil.parse(createDate));
				bloodSugarPlan.setCheckContent(checkContent);
				bloodSugarPlan.setNotice(notice);
				try {
					bloodSugarPlanDao.savePlan(bloodSugarPlan);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				getToadyBloodSugarTask(bloodSugarPlan);
			}
		}
		App.setNotificationTaskName(taskNames);
	}
	/**
	 * Joins today's slot names with "," and their notices with "@", both read in the same map
	 * iteration so they stay aligned, trims the trailing separator, and saves the result as task
	 * type 4 for today's date.
	 */
	private String getToadyBloodSugarTask(BloodSugarPlan myBloodSugarPlan) {
		String toadyCheckContents = "";
		String toadyNotices = "";
		HashMap<String, String> todayGluTaskMap = getTodaySugarTask(myBloodSugarPlan);
		if (todayGluTaskMap != null && todayGluTaskMap.size() > 0) {
			for (String key : todayGluTaskMap.keySet()) {
				String value = todayGluTaskMap.get(key);
				toadyCheckContents = toadyCheckContents + key + ",";
				toadyNotices = toadyNotices + value + "@";
			}
			if (!TextUtils.isEmpty(toadyCheckContents)) {
				toadyCheckContents = toadyCheckContents.substring(0, toadyCheckContents.length() - 1);
				toadyNotices = toadyNotices.substring(0, toadyNotices.length() - 1);
			}
			// 保存今日血糖任务
			TreeTaskDao treeTaskDao = DaoManager.getDao(TreeTaskDao.class, App.mApp.getApplicationContext());
			if (treeTaskDao != null) {
				try {
					treeTaskDao.saveTask(4, toadyCheckContents, toadyNotices, DateUtil.format(new Date()));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return toadyCheckContents;
	}
	/**
	 * The check content lists slot numbers counted from the plan's create date at 8 slots per day.
	 * Today's slots are those above betweenDay*8 and at most (betweenDay+1)*8. For example, with
	 * betweenDay 1, slot 13 gives 13%8=5, which is names[4] (dinner-before), and slot 16 gives 0,
	 * which is turned into 8 and so names[7] (night). Each notice pairs with its slot by position,
	 * or is empty if none exists, and a non-numeric slot makes Integer.parseInt throw.
	 */
	private HashMap<String, String> getTodaySugarTask(BloodSugarPlan sugarPlanBean) {
		if (sugarPlanBean == null) {
			return null;
		}
		Date beginTime = sugarPlanBean.getCreateDate();
		String checkContents = sugarPlanBean.getCheckContent();
		String notices = sugarPlanBean.getNotice();
		if (beginTime == null || TextUtils.isEmpty(checkContents) || TextUtils.isEmpty(notices)) {
			return null;
		}
		String[] names = new String[] { "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "夜间" };
		Date currentDate = new Date();
		int betweenDay = DateUtil.getBetweenDay(beginTime, currentDate);
		int maxSize = (betweenDay + 1) * 8;
		int minSize = betweenDay * 8;
		String[] gluTaskNameArray = checkContents.split(",");
		String[] noticeArray = notices.split("@");
		HashMap<String, String> todayGluTaskMap = new HashMap<>();
		for (int i = 0; i < gluTaskNameArray.length; i++) {
			int gluIndex = Integer.parseInt(gluTaskNameArray[i]);
			if (gluIndex > minSize && gluIndex <= maxSize) {
				int index = gluIndex % 8;
				if (index == 0) {
					index = 8;
				}
				todayGluTaskMap.put(names[index - 1], i < noticeArray.length ? noticeArray[i] : "");
			}
		}
		return todayGluTaskMap;
	}

}
