/*
 * Reports whether today's health tasks have been confirmed, as the strings "true" or "false", or
 * null. It reads task rows and stored archive values through DAOs fetched with the application
 * context. The blood pressure and weight checks look at the content text of a task row. The
 * confirm, return-visit and habit checks take task details created today, map each detail's
 * questionnaire id to an archive item code through a fixed table, and look up the stored value,
 * where "Y" counts as confirmed. Each call queries the database synchronously on the calling
 * thread and rebuilds its lookup table.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TreeTaskDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.TreeTask;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 获得问卷的提交信息
 *
 */
public class QuestionnaireStatusUtil {
	/**
	 * 获得血压信息确认
	 * 
	 * @return
	 */
	public String getStatusBloodPressure() {
		// Stays null unless task 5 exists and its content is exactly "血压", in which case it
		// becomes "true". This method never returns "false", and a SQLException also leaves it
		// null.
		String result = null;
		try {
			Context context = App.mApp.getApplicationContext();
			TreeTaskDao treeTaskDao = DaoManager.getDao(TreeTaskDao.class,
					context);
			TreeTask treeTask = treeTaskDao.getTaskByName(5);// 血压任务
			if (treeTask != null) {
				String taskPrompt = treeTask.getContent();
				if (!TextUtils.isEmpty(taskPrompt)) {
					if (taskPrompt.equals("血压")) {
						result = "true";
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获得体重信息确认
	 * 
	 * @return
	 */
	public String getStatusBodyWeight() {
		// Works like the blood pressure check, but for task 6 and the text "体重".
		String resul = null;
		try {
			Context context = App.mApp.getApplicationContext();
			TreeTaskDao treeTaskDao = DaoManager.getDao(TreeTaskDao.class,
					context);
			TreeTask treeTask = treeTaskDao.getTaskByName(6);// 体重
			if (treeTask != null) {
				String taskPrompt = treeTask.getContent();
				if (!TextUtils.isEmpty(taskPrompt)) {
					if (taskPrompt.equals("体重")) {
						resul = "true";
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return resul;
	}

	/**
	 * 获得确认信息
	 * 
	 * @return
	 */
	public String getStatusConfirm() {
		try {
			Context context = App.mApp.getApplicationContext();
			TreeTaskDetailDao treeTaskDetailDao = DaoManager.getDao(
					TreeTaskDetailDao.class, context);
			if (treeTaskDetailDao == null) {
				return null;
			}
			// Only the detail of type 7 is checked.
			TreeTaskDetail taskBean = treeTaskDetailDao.queryByType(7);// 确认
			if (taskBean == null) {
				return null;
			}
			Date createDate = taskBean.getCreatedDate();
			if (createDate == null) {
				return null;
			}
			// Both dates pass through DateUtil.format and are compared as strings. A detail counts
			// only when its formatted date equals the formatted current date, so an older detail
			// yields null.
			String createDateStr = DateUtil.format(createDate);
			Date date = new Date();
			String currentDate = DateUtil.format(date);
			if (!createDateStr.equals(currentDate)) {
				return null;
			}
			// A questionnaire id of 0 means no questionnaire is linked.
			int quesId = taskBean.getArchiveQuestionnaireId();
			if (quesId == 0) {
				return null;
			}
			// Each entry is "questionnaire id,item code", split into a map. For example, quesId 23
			// becomes the key "23" and maps to "AI-00001360".
			String[] str = new String[] {// 基层档案指标对应的问卷的指标，逗号前面的是问卷的指标，后面的是基层档案的指标
			"21,AI-00001358", "22,AI-00001359", "23,AI-00001360",
					"24,AI-00001361", "25,AI-00001362", "26,AI-00001363",
					"27,AI-00001364", "28,AI-00001365", "29,AI-00001366",
					"30,AI-00001367", "31,AI-00001368", "32,AI-00001369",
					"33,AI-00001370", "34,AI-00001371", "35,AI-00001372",
					"36,AI-00001373", "37,AI-00001374", "38,AI-00001375",
					"39,AI-00001376" };
			HashMap<String, String> subMap = new HashMap<String, String>();
			for (String s : str) {
				String[] split = s.split(",");
				subMap.put(split[0], split[1]);
			}
			String careQues = subMap.get(quesId + "");
			CustArchiveValueOldDao dao = DaoManager.getDao(
					CustArchiveValueOldDao.class, context);
			HashMap<String, String> vMap = dao.getValueByItemCode(careQues);
			// There are three outcomes. Nothing stored, or an empty value, gives "false". "Y"
			// gives "true". Any other value falls through to null.
			if (vMap == null || vMap.size() <= 0) {// 没有存储
				return "false";
			}
			String careQuestionConfirm = vMap.get(careQues);
			if (TextUtils.isEmpty(careQuestionConfirm)) {
				return "false";
			}
			if (careQuestionConfirm.equals("Y")) {
				return "true";
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获得回访信息
	 * 
	 * @return
	 */
	public String getStatusReturnVisit() {
		try {
			Context context = App.mApp.getApplicationContext();
			TreeTaskDetailDao treeTaskDetailDao = DaoManager.getDao(
					TreeTaskDetailDao.class, context);
			if (treeTaskDetailDao == null) {
				return null;
			}
			// Works like getStatusConfirm, but for the detail of type 6 and its own id table.
			TreeTaskDetail taskBean = treeTaskDetailDao.queryByType(6);// 随访
			if (taskBean == null) {
				return null;
			}
			Date createDate = taskBean.getCreatedDate();
			if (createDate == null) {
				return null;
			}
			String createDateStr = DateUtil.format(createDate);
			Date date = new Date();
			String currentDate = DateUtil.format(date);
			if (!createDateStr.equals(currentDate)) {
				return null;
			}

			int quesId = taskBean.getArchiveQuestionnaireId();
			if (quesId == 0) {
				return null;
			}
			// For example, quesId 9 maps to "AI-00001346" and quesId 20 maps to "AI-00001357".
			String[] str = new String[] { "9,AI-00001346", "10,AI-00001347",
					"11,AI-00001348", "12,AI-00001349", "13,AI-00001350",
					"14,AI-00001351", "15,AI-00001352", "16,AI-00001353",
					"17,AI-00001354", "18,AI-00001355", "19,AI-00001356",
					"20,AI-00001357" };
			HashMap<String, String> subMap = new HashMap<String, String>();
			for (String s : str) {
				String[] split = s.split(",");
				subMap.put(split[0], split[1]);
			}
			String revistQue = subMap.get(quesId + "");
			CustArchiveValueOldDao dao = DaoManager.getDao(
					CustArchiveValueOldDao.class, context);
			HashMap<String, String> vMap = dao.getValueByItemCode(revistQue);
			if (vMap == null || vMap.size() <= 0) {// 没有存储
				return "false";
			}
			String revistQuestionConfirm = vMap.get(revistQue);
			if (TextUtils.isEmpty(revistQuestionConfirm)) {
				return "false";
			}
			if (revistQuestionConfirm.equals("Y")) {
				return "true";
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获得不良习惯的信息确认
	 * 
	 * @return
	 */
	public String getStatusHabit() {
		// Returns "true" when at least one of today's habit codes is stored as "Y". Returns
		// "false" when nothing is stored, and null otherwise. Any exception is caught and the
		// count made so far decides the result.
		int cont = 0;
		try {
			Context context = App.mApp.getApplicationContext();
			TreeTaskDetailDao treeTaskDetailDao = DaoManager.getDao(
					TreeTaskDetailDao.class, context);
			if (treeTaskDetailDao == null) {
				return null;
			}
			// Unlike the other checks, this one may involve several details. Each one is checked
			// on its own.
			List<TreeTaskDetail> taskList = treeTaskDetailDao.queryHabit();
			if (taskList == null || taskList.size() <= 0) {
				return null;
			}
			String questIds = "";
			// Keeps only the details created on the current formatted day that have a nonzero
			// questionnaire id, and joins their ids with commas. For example, ids 155 and 160 give
			// "155,160,".
			for (int i = 0; i < taskList.size(); i++) {
				TreeTaskDetail treeTaskDetail = taskList.get(i);
				if (treeTaskDetail == null) {
					continue;
				}
				Date createDate = treeTaskDetail.getCreatedDate();
				if (createDate == null) {
					continue;
				}
				String createDateStr = DateUtil.format(createDate);
				Date date = new Date();
				String currentDate = DateUtil.format(date);
				if (!createDateStr.equals(currentDate)) {
					continue;
				}
				int quesId = treeTaskDetail.getArchiveQuestionnaireId();
				if (quesId == 0) {
					continue;
				}
				questIds += (quesId + ",");
			}
			if (TextUtils.isEmpty(questIds)) {
				return null;
			}
			// Removes the trailing comma, so the example above becomes "155,160".
			questIds = questIds.substring(0, questIds.length() - 1);
			HashMap<String, String> subMap = new HashMap<String, String>();
			String[] str = new String[] {// 基层档案指标对应的问卷的指标，逗号前面的是问卷的指标，后面的是基层档案的指标
			"155,AI-00001258", "156,AI-00001259", "157,AI-00001260",
					"158,AI-00001261", "159,AI-00001262", "160,AI-00001263",
					"161,AI-00001264", "162,AI-00001265", "163,AI-00001266",
					"164,AI-00001267", "165,AI-00001268", "166,AI-00001269",
					"167,AI-00001270", "168,AI-00001271", "169,AI-00001272",
					"170,AI-00001273", "171,AI-00001274", "172,AI-00001275",
					"173,AI-00001276", "174,AI-00001277", "175,AI-00001278",
					"176,AI-00001279", "177,AI-00001280", "178,AI-00001281",
					"179,AI-00001282", "180,AI-00001283", "181,AI-00001284",
					"182,AI-00001285", "183,AI-00001286", "184,AI-00001287",
					"185,AI-00001288", "186,AI-00001289", "187,AI-00001290",
					"188,AI-00001291", "189,AI-00001292", "190,AI-00001293",
					"191,AI-00001294", "192,AI-00001295", "193,AI-00001296",
					"194,AI-00001297", "195,AI-00001298", "196,AI-00001299",
					"197,AI-00001300", "198,AI-00001301", "199,AI-00001302" };
			for (String s : str) {
				String[] split = s.split(",");
				subMap.put(split[0], split[1]);
			}
			// The joined ids are split back into single ids, and each is mapped through subMap.
			// Here 155 maps to "AI-00001258" and 160 maps to "AI-00001263".
			String[] quests = questIds.split(",");
			String questSubmitCodes = "";
			for (int i = 0; i < quests.length; i++) {
				String questionnaireNum = subMap.get(quests[i]);
				questSubmitCodes += (questionnaireNum + ",");
			}
			// Joined result for that example: "AI-00001258,AI-00001263", split again into one
			// code each for the lookup.
			questSubmitCodes = questSubmitCodes.substring(0,
					questSubmitCodes.length() - 1);

			CustArchiveValueOldDao dao = DaoManager.getDao(
					CustArchiveValueOldDao.class, context);
			HashMap<String, String> vMap = dao
					.getValueByItemCode(questSubmitCodes.split(","));
			if (vMap == null || vMap.size() <= 0) {// 没有存储
				return "false";
			}
			// Counts the stored values equal to "Y". Empty values and any other values are
			// ignored.
			for (Iterator<String> iterator = vMap.keySet().iterator(); iterator
					.hasNext();) {
				String key = iterator.next();
				String value = vMap.get(key);
				if (TextUtils.isEmpty(value)) {// 没有存储
					continue;
				}
				if (value.equals("Y")) {
					cont++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cont >= 1) {
			return "true";
		}
		return null;
	}

}
