/*
 * Sorts lists in place with Collections.sort and returns the same list object that was passed in,
 * so callers see their own list reordered. Each method builds its own anonymous Comparator. The
 * integer-keyed sorts subtract one field from another, and the Date sorts use Date.compareTo. The
 * three string-date variants parse each value with a different DateUtil parser and move
 * unparseable values to the end. Collections.sort is stable, so elements with equal keys keep
 * their input order.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.bean.RiskAssessQuestionBean;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.bean.TodayTaskBean;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SortUtil {
	/**
	 * Sorts by type sort first, and by question sort only when the type sorts match. For example,
	 * (type 1, question 3) comes before (type 2, question 1), and (type 2, question 1) comes
	 * before (type 2, question 4).
	 */
	public static List<RiskAssessQuestionBean> sortRiskAssessQuestionByType(
			List<RiskAssessQuestionBean> questionList) {
		Comparator<RiskAssessQuestionBean> itemComparator = new Comparator<RiskAssessQuestionBean>() {

			public int compare(RiskAssessQuestionBean info1,
							   RiskAssessQuestionBean info2) {
				return info1.getTypeSort() == info2.getTypeSort() ? info1
						.getQuesSort() - info2.getQuesSort() : info1
						.getTypeSort() - info2.getTypeSort();
			}
		};

		Collections.sort(questionList, itemComparator);
		return questionList;
	}

	/**
	 * Sorts options by ascending sort value, so the option with the smallest value comes first.
	 */
	public static List<RiskAssessQuestionOptionBean> sortRiskAssessOptionBySort(
			List<RiskAssessQuestionOptionBean> optionList) {
		Comparator<RiskAssessQuestionOptionBean> itemComparator = new Comparator<RiskAssessQuestionOptionBean>() {

			public int compare(RiskAssessQuestionOptionBean info1,
							   RiskAssessQuestionOptionBean info2) {
				return info1.getSort() - info2.getSort();
			}
		};

		Collections.sort(optionList, itemComparator);
		return optionList;
	}

	/**
	 * Sorts tasks by ascending sort weight, so a lower weight puts a task nearer the front.
	 */
	public static List<TodayTaskBean> sortTaskIconWeight(
			List<TodayTaskBean> optionList) {
		Comparator<TodayTaskBean> itemComparator = new Comparator<TodayTaskBean>() {

			public int compare(TodayTaskBean info1, TodayTaskBean info2) {
				return info1.getSortWeight() - info2.getSortWeight();
			}
		};

		Collections.sort(optionList, itemComparator);
		return optionList;
	}

	/**
	 * Sorts records by measure date, earliest first. Every record needs a non-null measure date,
	 * because Date.compareTo throws NullPointerException on null.
	 */
	public static List<CustArchiveValueOld> sortValueOldByMeasureDate(
			List<CustArchiveValueOld> optionList) {

		Comparator<CustArchiveValueOld> itemComparator = new Comparator<CustArchiveValueOld>() {

			public int compare(CustArchiveValueOld info1, CustArchiveValueOld info2) {
				return info1.getMeasureDate().compareTo(info2.getMeasureDate());
			}
		};

		Collections.sort(optionList, itemComparator);
		return optionList;
	}

	/**
	 * Sorts dates chronologically, earliest first. The list must not contain null elements.
	 */
	public static List<Date> sortListByDate(
			List<Date> dateList) {

		Comparator<Date> itemComparator = new Comparator<Date>() {

			public int compare(Date info1, Date info2) {
				return info1.compareTo(info2);
			}
		};

		Collections.sort(dateList, itemComparator);
		return dateList;
	}

	/**
	 * Parses both strings on every comparison, so each string is parsed many times during one
	 * sort.
	 */
	public static List<String> sortListByStringDate(
			List<String> dateList) {

		Comparator<String> itemComparator = new Comparator<String>() {
			public int compare(String info1, String info2) {
				Date date1 = DateUtil.parse(info1);
				Date date2 = DateUtil.parse(info2);
				// Strings that DateUtil.parse cannot read sort after all parseable ones and count
				// as equal to each other. Pairs where both strings parse are ordered by date.
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				} else {
					// Example: if info1 fails to parse and info2 parses, the comparator returns 1
					// and info1 moves after info2. If both fail, it returns 0 and their input
					// order is kept.
					return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
				}
			}
		};

		Collections.sort(dateList, itemComparator);
		return dateList;
	}

	/**
	 * Sorts records by the measure-date string of each bean.
	 */
	public static List<MyValueOldBean> sortRecordList(
			List<MyValueOldBean> dateList) {

		Comparator<MyValueOldBean> itemComparator = new Comparator<MyValueOldBean>() {
			public int compare(MyValueOldBean info1, MyValueOldBean info2) {
				// Same rule as the string sort, but measure dates are read with parse7.
				// Unparseable dates sort last and compare as equal to each other.
				Date date1 = DateUtil.parse7(info1.getMeasureDate());
				Date date2 = DateUtil.parse7(info2.getMeasureDate());
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				} else {
					return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
				}
			}
		};

		Collections.sort(dateList, itemComparator);
		return dateList;
	}

	/**
	 * Sorts strings by the date that parse11 reads from them.
	 */
	public static List<String> sortListByStringDate11(
			List<String> dateList) {

		Comparator<String> itemComparator = new Comparator<String>() {
			public int compare(String info1, String info2) {
				// Same rule with parse11. Strings it cannot read sort last and compare as
				// equal to each other.
				Date date1 = DateUtil.parse11(info1);
				Date date2 = DateUtil.parse11(info2);
				if (date1 != null && date2 != null) {
					return date1.compareTo(date2);
				} else {
					return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
				}
			}
		};

		Collections.sort(dateList, itemComparator);
		return dateList;
	}

}
