/*
 * Runs a fixed set of BaseBackOptionNew rules over the customer archive values and merges the
 * questions they produce into one BackAllQuestionBeanNew. The constructor registers the rules
 * first and only then loads data, because the history query's item set and date window are
 * gathered from those rules. getBehBackMap gives each rule the shared latest-value and history
 * maps, merges its five step maps, and records a label in reason for each rule that contributed
 * anything. reason keeps growing across calls, so a second getBehBackMap on the same instance
 * appends the labels again.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.askQuestionNew.BackAllQuestionBeanNew;
import com.pellator.tygj.utilLogic.askQuestionNew.BaseBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.BmBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.BmFxJtOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.CzfpBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.FxBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.GnsBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.GxbBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.GxyOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.GxzBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.GzssOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.MxsjyOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.MyBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.NxgbOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.SbBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.SmBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.TnbybOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.TnbzOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.TxbgasBackOptionNew;
import com.pellator.tygj.utilLogic.askQuestionNew.XhxkyOptionNew;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CallbackManageUtilNew {
	/**
	 * Rule order matters: getBehBackMap merges with putAll in this order, so when two rules return
	 * the same key in one step, the later rule's value wins.
	 */
	private List<BaseBackOptionNew> logics = new ArrayList<BaseBackOptionNew>();

	/**
	 * Latest value per item as strings; never null after construction, because getBaseDate
	 * substitutes an empty map.
	 */
	private HashMap<String, String> itemValuesLatest;

	/**
	 * Latest archive records per item, passed to each rule's getBehQuesMap; stays null when no DAO
	 * is available.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	/**
	 * History records per item within the merged date window; stays null if the DAO is missing or
	 * the query throws SQLException.
	 */
	private HashMap<String, List<CustArchiveValueOld>> itemValueHistory;

	public CallbackManageUtilNew() {
		logics.add(new BmBackOptionNew());
		logics.add(new BmFxJtOptionNew());
		logics.add(new CzfpBackOptionNew());
		logics.add(new FxBackOptionNew());
		logics.add(new GnsBackOptionNew());
		logics.add(new GxbBackOptionNew());
		logics.add(new GxyOptionNew());
		logics.add(new GxzBackOptionNew());
		logics.add(new GzssOptionNew());
		logics.add(new MxsjyOptionNew());
		logics.add(new MyBackOptionNew());
		logics.add(new NxgbOptionNew());
		logics.add(new SbBackOptionNew());
		logics.add(new SmBackOptionNew());
		logics.add(new TnbybOptionNew());
		logics.add(new TnbzOptionNew());
		logics.add(new TxbgasBackOptionNew());
		logics.add(new XhxkyOptionNew());
		// Must run after every rule is added, since getHistoryParams and both date helpers iterate
		// logics to build the query.
		getBaseDate();
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String reason = "";
	/**
	 * Appends the label for the rule's concrete type to reason, adding a comma only once reason is
	 * non-empty; e.g. starting empty, a BmBackOptionNew then a GxyOptionNew give "便秘,高血压". A type
	 * not in this chain adds nothing.
	 */
	public void setResult(BaseBackOptionNew optionBean){
		String split;
		if(reason.isEmpty()){
			split = "";
		}else {
			split = ",";
		}
		if(optionBean instanceof BmBackOptionNew){
			reason = reason + split + "便秘";
		}else if(optionBean instanceof BmFxJtOptionNew){
			reason = reason + split + "便秘腹泻交替";
		}else if(optionBean instanceof CzfpBackOptionNew){
			reason = reason + split + "超重肥胖";
		}else if(optionBean instanceof FxBackOptionNew){
			reason = reason + split + "腹泻";
		}else if(optionBean instanceof GnsBackOptionNew){
			reason = reason + split + "高尿酸";
		}else if(optionBean instanceof GxbBackOptionNew){
			reason = reason + split + "冠心病";
		}else if(optionBean instanceof GxyOptionNew){
			reason = reason + split + "高血压";
		}else if(optionBean instanceof GxzBackOptionNew){
			reason = reason + split + "高血脂";
		}else if(optionBean instanceof GzssOptionNew){
			reason = reason + split + "骨质疏松";
		}else if(optionBean instanceof MxsjyOptionNew){
			reason = reason + split + "末梢神经炎";
		}else if(optionBean instanceof MyBackOptionNew){
			reason = reason + split + "免疫力低下";
		}else if(optionBean instanceof NxgbOptionNew){
			reason = reason + split + "脑血管病";
		}else if(optionBean instanceof SbBackOptionNew){
			reason = reason + split + "糖尿病肾病";
		}else if(optionBean instanceof SmBackOptionNew){
			reason = reason + split + "失眠";
		}else if(optionBean instanceof TnbybOptionNew){
			reason = reason + split + "眼病";
		}else if(optionBean instanceof TnbzOptionNew){
			reason = reason + split + "糖尿病足";
		}else if(optionBean instanceof TxbgasBackOptionNew){
			reason = reason + split + "同型半胱氨酸高";
		}else if(optionBean instanceof XhxkyOptionNew){
			reason = reason + split + "消化性溃疡";
		}
	}

	public BackAllQuestionBeanNew getBehBackMap() {
		if (logics == null || logics.size() == 0) {
			return null;
		}
		BackAllQuestionBeanNew mapAll = new BackAllQuestionBeanNew();
		for (BaseBackOptionNew optionBean : logics) {
			if (optionBean != null) {
				// Set when any of the five step maps is non-empty, so the rule's label is recorded
				// once per call rather than once per step.
				boolean isHave = false;
				// Each rule receives the shared maps right before building its questions, so every
				// rule reads the data loaded once in the constructor.
				optionBean.setItemValuesLatest(itemValuesLatest);
				optionBean.setItemValueHistory(itemValueHistory);
				BackAllQuestionBeanNew map = optionBean.getBehQuesMap(itemValuesLatestObj);
				if (map.getOneStep().size() > 0) {
					isHave = true;
					mapAll.getOneStep().putAll(map.getOneStep());
				}
				if (map.getTwoStep().size() > 0) {
					isHave = true;
					mapAll.getTwoStep().putAll(map.getTwoStep());
				}
				if (map.getThreeStep().size() > 0) {
					isHave = true;
					mapAll.getThreeStep().putAll(map.getThreeStep());
				}
				if (map.getFourStep().size() > 0) {
					isHave = true;
					mapAll.getFourStep().putAll(map.getFourStep());
				}
				if (map.getFiveStep().size() > 0) {
					isHave = true;
					mapAll.getFiveStep().putAll(map.getFiveStep());
				}
				if (isHave) {
					setResult(optionBean);
				}
			}
		}
		return mapAll;
	}
	/**
	 * 获取历史值，最新值
	 */
	private void getBaseDate() {
		// Without a DAO only the empty latest-value map gets set; history and latest records stay
		// null.
		CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		// 最新值
		if (valueOldDao != null) {
			itemValuesLatest = valueOldDao.getStrValuesAllCache();
		}
		if (itemValuesLatest == null) {
			itemValuesLatest = new HashMap<String, String>();
		}
		// The union of item keys, the earliest start and the latest end across all rules define a
		// single history query that serves every rule.
		Set<String> historyParams = getHistoryParams();

		String startDateHistory = getStartDateHistory();
		String endDateHistory = getEndDateHistory();
		if (valueOldDao == null) {
			return;
		}
		// 历史值
		try {
			itemValueHistory = valueOldDao.getHistoryBeanBetweenTime(startDateHistory, endDateHistory,
					historyParams);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Runs even when the history query failed, so latest records can be present while history
		// is null.
		itemValuesLatestObj = valueOldDao.getStrValuesAll();
	}

	/**
	 * 获取查询历史的指标
	 */
	public Set<String> getHistoryParams() {
		// A rule returning null adds nothing; keys requested by several rules collapse into one
		// set entry.
		Set<String> set = new HashSet<String>();
		if (logics != null && logics.size() > 0) {
			Set<String> historyParams;
			for (BaseBackOptionNew iLogic : logics) {
				historyParams = iLogic.getHistoryParams();
				if (historyParams != null) {
					set.addAll(historyParams);
				}
			}
		}
		return set;
	}

	/**
	 * 在这里获取最小时间,用于获取历史值
	 */
	public String getStartDateHistory() {
		if (logics == null) {
			return null;
		}
		// Only non-empty start dates are collected; if no rule supplies one, the method returns
		// null rather than a default date.
		List<String> list = new ArrayList<String>();
		for (BaseBackOptionNew logic : logics) {
			String startDateHistory = logic.getStartDateHistory();
			if (!TextUtils.isEmpty(startDateHistory)) {
				list.add(startDateHistory);
			}
		}
		String[] startDateS = null;
		if (list.size() > 0) {
			startDateS = new String[list.size()];
			list.toArray(startDateS);
		}

		// togetherDate(false) picks the lexicographically smallest string, which is the earliest
		// date when every entry is yyyy-MM-dd.
		return startDateS != null ? togetherDate(false, startDateS) : null;
	}

	/**
	 * 在这里获取 最大时间，用于获取历史值
	 */
	public String getEndDateHistory() {
		if (logics == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (BaseBackOptionNew logic : logics) {
			String startDateHistory = logic.getEndDateHistory();
			if (!TextUtils.isEmpty(startDateHistory)) {
				list.add(startDateHistory);
			}
		}
		String[] startDateS = null;
		if (list.size() > 0) {
			startDateS = new String[list.size()];
			list.toArray(startDateS);
		}

		// Same collection as getStartDateHistory but over end dates, keeping the latest; null when
		// no rule gives one.
		return startDateS != null ? togetherDate(true, startDateS) : null;
	}

	/**
	 * @param isMax
	 *            是否返回最大值，即最新的日期
	 * @param dateS
	 *            日期,格式yyyy-MM-dd
	 * @return 日期
	 */
	public String togetherDate(boolean isMax, String... dateS) {
		// A single empty entry, or a null array, replaces the whole result with a default: today
		// via DateUtil.format for the maximum, or the fixed literal for the minimum, ignoring all
		// other dates.
		if (dateS != null) {
			for (String date : dateS) {
				if (TextUtils.isEmpty(date)) {
					return isMax ? DateUtil.format(new Date()) : "2017-01-01";
				}
			}
		} else {
			return isMax ? DateUtil.format(new Date()) : "2017-01-01";
		}

		// Sorts the caller's array in place; zero-padded yyyy-MM-dd strings sort in date order, so
		// the first and last elements are the minimum and maximum.
		Arrays.sort(dateS);
		return isMax ? dateS[dateS.length - 1] : dateS[0];
	}

}
