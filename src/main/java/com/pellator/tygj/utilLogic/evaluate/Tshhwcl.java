/*
 * Evaluates a customer's staple-food intake against calorie recommendations and blood-glucose
 * readings, and returns result labels or yes/no answers for each supported remark text.
 * getResultList and the two isExist methods dispatch on the remark. They read the stored history
 * and latest values, sum kcal per record from the cookbook energy and weight, and compare those
 * sums with a recommendation that CookBookUtil builds. Some remarks instead weigh counts of
 * abnormal glucose readings against counts of matching questionnaire answers. The static
 * fasting-glucose standard is shared by every instance and supplies date bounds and history codes.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.cookBook.CookBookUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主食摄入与血糖异常相关的评估项
 */
public class Tshhwcl extends BaseEvaluate {
	/**
	 * Shared static instance used only for its date bounds and history codes. getBGWrongTimes and
	 * xtCount classify readings with their own fresh standard objects instead.
	 */
	private static FBGIndicatorStandard aFBGIndicatorStandard = new FBGIndicatorStandard();

	/**
	 * With no end date from the register date, the parent's end date is used unchanged. Otherwise
	 * the parent's value, the register-based date and the glucose standard's end date are merged
	 * by togetherDate with the flag true.
	 */
	@Override
	public String getEndDateHistory()
	{
		String date=getEndDateByRegisterDate()	;
		return date==null	? super.getEndDateHistory() : togetherDate(true,super.getEndDateHistory(),date, aFBGIndicatorStandard.getEndDateHistory());
	}

	/**
	 * Same as the end date, but togetherDate is called with false to merge the three start dates.
	 */
	@Override
	public String getStartDateHistory()
	{
		String date=getStartDateByRegisterDate()	;
		return date==null	? super.getStartDateHistory() :togetherDate(false,  super.getStartDateHistory(),date,  aFBGIndicatorStandard.getStartDateHistory());
	}


	@Override
	protected BaseDisease[] getBaseDiseases() {
		return null;
	}



	/**
	 * The result is a set, so a code listed more than once, or also returned by the parent or the
	 * glucose standard, is kept only once.
	 */
	@Override
	public Set<String> getHistoryParams() {
		Set<String> historyParamCodes = new HashSet<>();

		historyParamCodes.add("AI-00001244");
		historyParamCodes.add("AI-00001246");
		historyParamCodes.add("AI-00001248");
		historyParamCodes.add("AI-00001250");
		historyParamCodes.add("AI-00001248");
		historyParamCodes.add("AI-00001252");
		historyParamCodes.add("AI-00001254");
		historyParamCodes.add("AI-00001256");

		historyParamCodes.add("AI-00001242");
		historyParamCodes.add("AI-00001236");//早餐主食
		historyParamCodes.add("AI-00001237");//午餐主食
		historyParamCodes.add("AI-00001238");//晚餐主食

		historyParamCodes.add("AI-00000080");//早餐后两小时血糖
		historyParamCodes.add("AI-00000083");//空腹血糖
		historyParamCodes.add("AI-00000081");//午餐后两小时血糖
		historyParamCodes.add("AI-00000084");//午餐前
		historyParamCodes.add("AI-00000082");//晚餐后两小时血糖
		historyParamCodes.add("AI-00000085");
		historyParamCodes.add("AI-00000359");
		historyParamCodes.add("AI-00000079");

		// The parent's codes and the glucose standard's codes are merged in, so that history
		// loaded for this item also covers what those standards read.
		historyParamCodes.addAll(super.getHistoryParams());
		//血糖标准所需的历史参数
		historyParamCodes.addAll(aFBGIndicatorStandard.getHistoryParams());

		return historyParamCodes;
	}

	/**
	 * cookbooks may be null, which gives an empty lookup map. An unknown remark returns null.
	 * Every other branch returns a list, or the null that getStapleFoodMore gives when no staple
	 * history exists at all.
	 */
	public ArrayList<String> getResultList(String remark, ArrayList<Cookbook> cookbooks) {
		// Keys are the cookbook ids as strings, because record entries hold the id as text in
		// field 0.
		HashMap<String, Cookbook> cookBookInfoMap = new HashMap<>();
		for (int i = 0; cookbooks != null && i < cookbooks.size(); i++) {
			Cookbook cookbook = cookbooks.get(i);
			cookBookInfoMap.put(String.valueOf(cookbook.getId()), cookbook);
		}
		// May be null, and each per-code list may be null, which is why every lookup below is
		// guarded.
		HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
		ArrayList<String> resultList = new ArrayList<>();

		if ("主食吃的多".equals(remark)) {


			// A latest answer of "1" or "2" decides the case at once, before any history is read.
			if ("1".equals(itemValuesLatest.get("AI-00000866")) || "2".equals(itemValuesLatest.get("AI-00000866"))) {

				resultList.add("主食吃的多");

			} else {

				// Breakfast, lunch and dinner records are pooled, so a food combination is grouped
				// across all meals.
				List<CustArchiveValueOld> zhushiEatValueHistory = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
					zhushiEatValueHistory.addAll(valueHistory.get("AI-00001236"));
				}

				if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
					zhushiEatValueHistory.addAll(valueHistory.get("AI-00001237"));
				}

				if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
					zhushiEatValueHistory.addAll(valueHistory.get("AI-00001238"));
				}

				// Type "0" returns both the mild-moderate and the severe combinations, so any
				// combination over its limit in more than 60% of its records is enough.
				ArrayList<String> resultList_SomeStapleFoodZhd = getSomeMealSomeStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, "0", "0");

				if (resultList_SomeStapleFoodZhd != null && resultList_SomeStapleFoodZhd.size() > 0) {
					resultList.add("主食吃的多");

				} else {


					// Only readings whose standard result equals one of these four labels exactly
					// are counted as abnormal.
					ArrayList<String> keys = new ArrayList<>();
					keys.add("轻中度升高");
					keys.add("重度升高");
					keys.add("糖尿病前期?");
					keys.add("2型糖尿病?");


					// Every one of the eight glucose codes is preset to 0 in the map, so the
					// unboxing gets below cannot meet a null.
					HashMap<String, Integer> wrongTimesOfBG = getBGWrongTimes(valueHistory, keys);
					int WrongTimesOfKf = wrongTimesOfBG.get("AI-00000083");
					int WrongTimesOfZanC = wrongTimesOfBG.get("AI-00000080");
					int WrongTimesOfWuC = wrongTimesOfBG.get("AI-00000081");
					int WrongTimesOfWuQ = wrongTimesOfBG.get("AI-00000084");
					int WrongTimesOfWanQ = wrongTimesOfBG.get("AI-00000082");
					int WrongTimesOfWanC = wrongTimesOfBG.get("AI-00000085");
					int WrongTimesOfYj = wrongTimesOfBG.get("AI-00000359");
					int WrongTimesOfSq = wrongTimesOfBG.get("AI-00000079");

					int WrongOfZs = 0;

					// Each call counts records whose comma-separated answer holds the given value
					// as a whole item. The seven diet questions are matched on "1" and the last
					// one on "13".
					WrongOfZs = getWrongTimes(valueHistory, "AI-00001244", "1");
					WrongOfZs += getWrongTimes(valueHistory, "AI-00001246", "1");
					WrongOfZs += getWrongTimes(valueHistory, "AI-00001248", "1");
					WrongOfZs += getWrongTimes(valueHistory, "AI-00001250", "1");
					WrongOfZs += getWrongTimes(valueHistory, "AI-00001252", "1");
					WrongOfZs += getWrongTimes(valueHistory, "AI-00001254", "1");
					WrongOfZs += getWrongTimes(valueHistory, "AI-00001256", "1");
					WrongOfZs += getWrongTimes(valueHistory, "AI-00001242", "13");

					// The sum of abnormal glucose readings is compared with twice the number of
					// matching staple answers. For example, 6 abnormal readings and 3 matches give
					// 6 <= 6, so the result is added. With no matches the result is not added.
					if (WrongOfZs > 0 && (WrongTimesOfKf + WrongTimesOfZanC + WrongTimesOfWuC + WrongTimesOfWuQ +
							WrongTimesOfWanQ + WrongTimesOfWanC + WrongTimesOfYj + WrongTimesOfSq) <=
							2 * WrongOfZs) {
						resultList.add("主食吃的多");
					}


				}
			}
		}
		else if ("主食轻中度超量".equals(remark)) {
			List<CustArchiveValueOld> zhushiEatValueHistory = new ArrayList<>();
			if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001236"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001237"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001238"));
			}

			// getRecommendUtil("0") averages the latest meal recommendations. Each pooled record
			// is then compared with that one value, and type "1" asks for the mild-moderate label.
			ArrayList<String> resultList_StapleFoodZrLess = getStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, getRecommendUtil("0", cookBookInfoMap), "1");
			resultList = resultList_StapleFoodZrLess;
		} else if ("主食重度超量".equals(remark)) {
			List<CustArchiveValueOld> zhushiEatValueHistory = new ArrayList<>();
			if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001236"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001237"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001238"));
			}

			// Same pooled check as above, with type "2" asking for the severe label.
			ArrayList<String> resultList_StapleFoodZrLess = getStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, getRecommendUtil("0", cookBookInfoMap), "2");
			resultList = resultList_StapleFoodZrLess;
		}else if ("吃【**】主食，总超量".equals(remark)) {
			List<CustArchiveValueOld> zhushiEatValueHistory = new ArrayList<>();
			if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001236"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001237"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001238"));
			}

			// Returns the names of each staple combination that is over its limit, both
			// mild-moderate and severe. A combination appears once for every record that forms it.
			ArrayList<String> resultList_SomeStapleFoodZ = getSomeMealSomeStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, "0", "0");
			resultList = resultList_SomeStapleFoodZ;

		}else if ("吃【**】主食，总轻中度超量".equals(remark)) {
			List<CustArchiveValueOld> zhushiEatValueHistory = new ArrayList<>();
			if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001236"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001237"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001238"));
			}

			// Type "1" keeps only the combinations over the limit by less than their level ratio.
			ArrayList<String> resultList_SomeStapleFoodQZ = getSomeMealSomeStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, "0", "1");
			resultList = resultList_SomeStapleFoodQZ;



		}
		else if ("吃【**】主食，总重度超量".equals(remark)) {
			List<CustArchiveValueOld> zhushiEatValueHistory = new ArrayList<>();
			if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001236"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001237"));
			}

			if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
				zhushiEatValueHistory.addAll(valueHistory.get("AI-00001238"));
			}

			ArrayList<String> resultList_SomeStapleFoodZ = getSomeMealSomeStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, "0", "2");
			resultList = resultList_SomeStapleFoodZ;

		}  else {

			// Filled only by the per-meal remark. The else-if chain below then copies it into the
			// result.
			List<String> xxczscdd = new ArrayList<>();
			//主食摄取数据,构建三个List，早餐、午餐、晚餐
			if ("【**】餐主食吃的多".equals(remark)) {
				List<CustArchiveValueOld> zhushiEatValueHistory = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
					zhushiEatValueHistory.addAll(valueHistory.get("AI-00001236"));

					// Index "1" sets the recommendation from each breakfast record's own ids
					// through meal slot 0 of CookBookUtil.
					ArrayList<String> resultList_SomeMealSomeStapleFood_z_zd = getSomeMealSomeStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, "1", "0");

					// This reads as (list non-empty) || xtCount(1), so the label is added when
					// either holds. xtCount is true whenever there are no low readings, because 0
					// >= 0.
					if (resultList_SomeMealSomeStapleFood_z_zd != null && resultList_SomeMealSomeStapleFood_z_zd.size() > 0
							|| xtCount(1)) {
						xxczscdd.add("早餐主食吃的少");
					}
				}

				if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
					// The variable is replaced with a fresh copy of the lunch history rather than
					// appended to, so breakfast records do not mix into the lunch check.
					zhushiEatValueHistory = new ArrayList<>(valueHistory.get("AI-00001237"));

					ArrayList<String> resultList_SomeMealSomeStapleFood_w_zd = getSomeMealSomeStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, "2", "0");

					if (resultList_SomeMealSomeStapleFood_w_zd != null && resultList_SomeMealSomeStapleFood_w_zd.size() > 0
							|| xtCount(2)) {
						xxczscdd.add("午餐主食吃的少");
					}
				}

				if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
					zhushiEatValueHistory = new ArrayList<>(valueHistory.get("AI-00001238"));

					ArrayList<String> resultList_SomeMealSomeStapleFood_w_zd = getSomeMealSomeStapleFoodMore(zhushiEatValueHistory, cookBookInfoMap, "3", "0");

					if (resultList_SomeMealSomeStapleFood_w_zd != null && resultList_SomeMealSomeStapleFood_w_zd.size() > 0
							|| xtCount(3)) {
						xxczscdd.add("晚餐主食吃的少");
					}
				}

			}


			// Each single-meal remark below checks only that meal's records. The index picks the
			// meal slot for the recommendation, and the type picks the mild-moderate ("1") or
			// severe ("2") list.
			if ("早餐吃【**】主食，总轻中度超量".equals(remark)) {
				List<CustArchiveValueOld> zaoc = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
					zaoc.addAll(valueHistory.get("AI-00001236"));
				}

				ArrayList<String> resultList_SomeMealSomeStapleFoodQZ_z = getSomeMealSomeStapleFoodMore(zaoc, cookBookInfoMap, "1", "1");
				resultList = resultList_SomeMealSomeStapleFoodQZ_z;
			} else if ("早餐吃【**】主食，总重度超量".equals(remark)) {
				List<CustArchiveValueOld> zaoc = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001236") != null) {
					zaoc.addAll(valueHistory.get("AI-00001236"));
				}

				ArrayList<String> resultList_SomeMealSomeStapleFoodQZ_z = getSomeMealSomeStapleFoodMore(zaoc, cookBookInfoMap, "1", "2");
				resultList = resultList_SomeMealSomeStapleFoodQZ_z;
			} else if ("午餐吃【**】主食，总轻中度超量".equals(remark)) {
				List<CustArchiveValueOld> onc = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
					onc.addAll(valueHistory.get("AI-00001237"));
				}

				ArrayList<String> resultList_SomeMealSomeStapleFoodQZ_w = getSomeMealSomeStapleFoodMore(onc, cookBookInfoMap, "2", "1");
				resultList = resultList_SomeMealSomeStapleFoodQZ_w;
			} else if ("午餐吃【**】主食，总重度超量".equals(remark)) {
				List<CustArchiveValueOld> onc = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001237") != null) {
					onc.addAll(valueHistory.get("AI-00001237"));
				}

				ArrayList<String> resultList_SomeMealSomeStapleFoodZ_w = getSomeMealSomeStapleFoodMore(onc, cookBookInfoMap, "2", "2");
				resultList = resultList_SomeMealSomeStapleFoodZ_w;
			} else if ("晚餐吃【**】主食，总轻中度超量".equals(remark)) {
				List<CustArchiveValueOld> wanc = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
					wanc.addAll(valueHistory.get("AI-00001238"));
				}

				ArrayList<String> resultList_SomeMealSomeStapleFoodQZ_wan = getSomeMealSomeStapleFoodMore(wanc, cookBookInfoMap, "3", "1");
				resultList = resultList_SomeMealSomeStapleFoodQZ_wan;
			} else if ("晚餐吃【**】主食，总重度超量".equals(remark)) {
				List<CustArchiveValueOld> wanc = new ArrayList<>();
				if (valueHistory != null && valueHistory.get("AI-00001238") != null) {
					wanc.addAll(valueHistory.get("AI-00001238"));
				}

				ArrayList<String> resultList__SomeMealSomeStapleFoodZ_wan = getSomeMealSomeStapleFoodMore(wanc, cookBookInfoMap, "3", "2");
				resultList = resultList__SomeMealSomeStapleFoodZ_wan;

			} else if ("【**】餐主食吃的多".equals(remark)) {
				// Copies the labels collected by the earlier per-meal block. If no meal history
				// exists, the copy is empty.
				resultList = new ArrayList<>(xxczscdd);
			} else {
				// Any remark not handled above yields null, not an empty list.
				resultList = null;
			}
		}
		// Each branch that reassigns the result takes the helper's list directly.
		return resultList;
	}


	/**
	 * 判断主食轻中度超量
	 */
	public boolean getStapleFoodLess(List<CustArchiveValueOld> custArchiveValueOlds, HashMap<String, Cookbook> cookBookInfoMap, double recommend, int flag) {
		// Precondition: flag is 1, 2 or 3 for breakfast, lunch or dinner. Null or empty input
		// returns false without asking xtCount.
		if (custArchiveValueOlds == null || custArchiveValueOlds.size() == 0) {
			return false;
		}
		List<CustArchiveValueOld> someMeal = custArchiveValueOlds;
		int moreTimes = 0;
		for (int i = 0; i < someMeal.size(); i++) {
			CustArchiveValueOld valueOld = someMeal.get(i);
			boolean more = getMoreOrLow(valueOld, cookBookInfoMap, recommend);
			if (more) {
				moreTimes++;
			}
		}
		// Over 60% of records must exceed the recommendation. With 5 records, 5 × 0.6 = 3, so at
		// least 4 are needed.
		if (moreTimes > custArchiveValueOlds.size() * 0.6) {
			return true;
		}
		// When the intake count falls short, the answer falls back to the glucose-based record
		// count for that meal.
		return xtCount(flag);
	}

	/**
	 * Example: with a recommendation of 400, the limit is 420, so a sum of 420 is not over and 421
	 * is. Unlike getUnit, the kcal per unit is not rounded here.
	 */
	public boolean getMoreOrLow(CustArchiveValueOld valueOld, HashMap<String, Cookbook> cookBookInfoMap, double recommend) {
		String[] values = valueOld.getValue().split(";");
		double sumKC = 0;
		for (int i = 0; i < values.length; i++) {
			String[] value = values[i].split(",");
			// Entries are ";"-separated, and each is ","-separated with field 0 the cookbook id
			// and field 2 the quantity. An id missing from cookBookInfoMap adds nothing. For
			// example, 350 kcal over 100 weight is 3.5 per unit, so a quantity of 150 gives 525.
			if (cookBookInfoMap.get(value[0]) == null) continue;
			double unit = cookBookInfoMap.get(value[0]).getEnergyKcal() / cookBookInfoMap.get(value[0]).getAllWeight();
			sumKC +=  Double.parseDouble(value[2]) * unit;
		}
		//总热量大于推荐摄取量5%即为超量
		if (sumKC > recommend + recommend * 0.05) {
			return true;
		}
		return false;
	}

	/**
	 * Only the coarse-grain remark is decided here. Any other remark returns false, and the
	 * cookbooks are not read at all.
	 */
	public boolean isExist(String remark, ArrayList<Cookbook> cookbooks) {

		if ("不限制粗粮，吃的多".equals(remark)) {
			return CLEatMore(cookbooks);
		}
		return false;
	}


	/**
	 * Handles the remarks about potatoes without cutting staples and about high-sugar fruit. Any
	 * other remark returns false after the glucose counts are built.
	 */
	@Override
	public boolean isExist(String remark) {
		HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
		ArrayList<String> keys = new ArrayList<>();
		keys.add("轻中度升高");
		keys.add("重度升高");
		keys.add("糖尿病前期?");
		keys.add("2型糖尿病?");

		ArrayList<String> hypoKeys = new ArrayList<>();
		hypoKeys.add("低");
		hypoKeys.add("正常偏低");


		// Counted before the remark is checked, so each call classifies the whole glucose history.
		HashMap<String, Integer> wrongTimesOfBG = getBGWrongTimes(valueHistory, keys);
		if ("吃薯类不减主食".equals(remark)) {
			// The latest answer "1" or "2" settles it. Otherwise a registered start date is
			// required, and then each meal is checked in turn until one passes.
			if ("1".equals(getItemValuesLatest().get("AI-00000867")) || "2".equals(getItemValuesLatest().get("AI-00000867"))) {
				return true;
			}
			//需有登记起始日期
			if(getStartDateByRegisterDate()==null)
				return false;
			//早餐
			int WrongTimesOfKf = wrongTimesOfBG.get("AI-00000083");
			int  WrongTimesOfZanC = wrongTimesOfBG.get("AI-00000080");

			int WrongOfZao = getWrongTimes(valueHistory, "AI-00001244", "5");
			int WrongOfZaoC = getWrongTimes(valueHistory, "AI-00001246", "4");

			// Breakfast passes when some answers match and the fasting plus post-breakfast
			// abnormal count is at most twice that number. For example, 1 + 2 matches against 5
			// readings gives 5 <= 6.
			if (WrongOfZao + WrongOfZaoC > 0 && (WrongTimesOfKf  + WrongTimesOfZanC ) <= 2 * ( WrongOfZao + WrongOfZaoC)) {
				return true;
			}

			//午餐
			int WrongTimesOfWuC= wrongTimesOfBG.get("AI-00000081");
			int WrongTimesOfWuQ = wrongTimesOfBG.get("AI-00000084");

			int WrongOfWu = getWrongTimes(valueHistory, "AI-00001248", "5");
			int WrongOfWuC = getWrongTimes(valueHistory, "AI-00001250", "4");

			// Lunch uses the post-lunch and pre-lunch counts against answer codes 1248 ("5") and
			// 1250 ("4").
			if (WrongOfWu + WrongOfWuC > 0 && (WrongTimesOfWuC  + WrongTimesOfWuQ ) <= 2 * ( WrongOfWu + WrongOfWuC)) {
				return true;
			}

			//晚餐
			int WrongTimesOfWanQ= wrongTimesOfBG.get("AI-00000082");
			int WrongTimesOfWanC= wrongTimesOfBG.get("AI-00000085");
			int WrongTimesOfYj = wrongTimesOfBG.get("AI-00000359");
			int WrongTimesOfSq = wrongTimesOfBG.get("AI-00000079");

			int WrongOfWan = getWrongTimes(valueHistory, "AI-00001252", "7");
			int WrongOfWanC = getWrongTimes(valueHistory, "AI-00001254", "4");
			int WrongOfLing = getWrongTimes(valueHistory, "AI-00001256", "4");
			int WrongOfDd =	getWrongTimes(valueHistory, "AI-00001242", "16");

			// Four dinner-related readings are weighed against four answers, each with its own
			// enum value.
			if (WrongOfWan + WrongOfWanC + WrongOfLing + WrongOfDd > 0 && (WrongTimesOfWanC  + WrongTimesOfWanQ +WrongTimesOfYj +WrongTimesOfSq ) <= 2 * ( WrongOfWan + WrongOfWanC+	WrongOfLing +WrongOfDd)) {
				return true;
			}

		} else if ("吃高糖水果".equals(remark)) {

			if ("1".equals(getItemValuesLatest().get("AI-00000896")) || "2".equals(getItemValuesLatest().get("AI-00000896"))) {
				return true;
			}
			//需有登记起始日期
			if(getStartDateByRegisterDate()==null)
				return false;

			//早餐
			int WrongTimesOfKf = wrongTimesOfBG.get("AI-00000083");
			// The fruit check reads answer code 1246 with value "14" against the fasting reading
			// count alone.
			int WrongOfWu = getWrongTimes(valueHistory, "AI-00001246", "14");

			// Each meal is compared with its own answer code and enum value. A meal with no
			// matching answers does not pass.
			if (WrongOfWu > 0 && WrongTimesOfKf  <= 2 * ( WrongOfWu)) {
				return true;
			}

			//午餐
			int WrongTimesOfWanC= wrongTimesOfBG.get("AI-00000084");

			int WrongOfZaoC = getWrongTimes(valueHistory, "AI-00001250", "12");

			// Checks the pre-lunch count against code 1250 with value "12".
			if (WrongOfZaoC > 0 && WrongTimesOfWanC  <= 2 * ( WrongOfZaoC)) {
				return true;
			}

			//晚餐
			int WrongTimesOfWanQ= wrongTimesOfBG.get("AI-00000085");
			int WrongTimesOfYj = wrongTimesOfBG.get("AI-00000359");
			int WrongTimesOfSq = wrongTimesOfBG.get("AI-00000079");

			int WrongOfWanC = getWrongTimes(valueHistory, "AI-00001254", "12");
			int WrongOfLing = getWrongTimes(valueHistory, "AI-00001256", "12");
			int WrongOfDd =	getWrongTimes(valueHistory, "AI-00001242", "24");

			// This evening group leaves out the post-dinner reading AI-00000082 and uses 85, 359
			// and 79.
			if (WrongOfWanC + WrongOfLing + WrongOfDd > 0 && (WrongTimesOfWanQ +WrongTimesOfYj +WrongTimesOfSq ) <= 2 * (WrongOfWanC+	WrongOfLing +WrongOfDd)) {
				return true;
			}

		}

		return false;
	}

	/**
	 * 按某一餐的相关血糖异常次数，判断该餐主食记录次数是否足够
	 */
	public boolean xtCount (int flag)
	{


		// Both standards are built without any history or latest values set, unlike in
		// getBGWrongTimes, and only their getRelust result is read.
		PBGIndicatorStandard aPBGIndicatorStandard =new PBGIndicatorStandard();
		FBGIndicatorStandard aFBGIndicatorStandard1 =new FBGIndicatorStandard();

		// No registered start date means false for every flag, before any history is read.
		String date=getStartDateByRegisterDate();

		if(date==null)
			return false;


		DateFormat dsf = new SimpleDateFormat("yyyy-MM-dd");
		Date max=null;
		try {
			max =  dsf.parse(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		Date	min1 ;
		try {
			min1 =  dsf.parse(DateUtil.dateAddDays(max, 27));

		} catch (ParseException e) {
			e.printStackTrace();
		}

		HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
		List<CustArchiveValueOld> zsbg = null;
		int abnormalTimes = 0;
		//早餐
		if (flag == 1) {

			// Breakfast counts post-breakfast and fasting readings whose result text contains "低".
			// The staple record count must then be at least half of that, so 4 such readings need
			// 2 records.
			zsbg = emptyIfNull(valueHistory.get("AI-00001236"));
			List<CustArchiveValueOld> bg = emptyIfNull(valueHistory.get("AI-00000080"));
			List<CustArchiveValueOld> wkfbg = emptyIfNull(valueHistory.get("AI-00000083"));
			if(bg.size()>0)
			{
				for (CustArchiveValueOld zaoOldModel:bg)
				{
					String bghxtb =	aPBGIndicatorStandard.getRelust(zaoOldModel.getValue());
					if(bghxtb.contains("低"))
						abnormalTimes++;
				}
			}
				if(wkfbg.size()>0)
				{
					for (CustArchiveValueOld wkfOldModel:wkfbg)
					{
						String wkfbghxtb =	aFBGIndicatorStandard1.getRelust(wkfOldModel.getValue());
						if(wkfbghxtb.contains("低"))
							abnormalTimes++;
					}
				}
				// With no matching readings, the right side is 0, so any record count, even zero,
				// returns true.
				return  zsbg.size()>=0.5 * abnormalTimes;
		}

			//午餐
			if (flag == 2) {
				zsbg = emptyIfNull(valueHistory.get("AI-00001237"));
				List<CustArchiveValueOld> wubg = emptyIfNull(valueHistory.get("AI-00000081"));
				List<CustArchiveValueOld> sqbg = emptyIfNull(valueHistory.get("AI-00000084"));

				if(wubg.size()>0)
				{
					for (CustArchiveValueOld zaoOldModel:wubg)
					{
						String phitxt =	aPBGIndicatorStandard.getRelust(zaoOldModel.getValue());
						if(phitxt.contains("低"))
							abnormalTimes++;
					}
				}

				if(sqbg.size()>0)
				{
					for (CustArchiveValueOld wkfOldModel:sqbg)
					{
						String wkfbghxtb =	aFBGIndicatorStandard1.getRelust(wkfOldModel.getValue());
						if(wkfbghxtb.contains("低"))
							abnormalTimes++;
					}
				}

				return  zsbg.size()>=0.5 * abnormalTimes;
			}

			//晚餐
			if (flag == 3) {
				zsbg = emptyIfNull(valueHistory.get("AI-00001238"));
				List<CustArchiveValueOld> wanbg = emptyIfNull(valueHistory.get("AI-00000082"));
				List<CustArchiveValueOld> qbg = emptyIfNull(valueHistory.get("AI-00000085"));
				List<CustArchiveValueOld> yjbg = emptyIfNull(valueHistory.get("AI-00000359"));
				List<CustArchiveValueOld> sqbg = emptyIfNull(valueHistory.get("AI-00000079"));

				if(wanbg.size()>0)
				{
					for (CustArchiveValueOld zaoOldModel:wanbg)
					{
						String phitxt =	aPBGIndicatorStandard.getRelust(zaoOldModel.getValue());
						// Dinner counts a reading when its result contains "高", "？" or "低", so
						// both high and low readings count, unlike breakfast and lunch.
						if(phitxt.contains("高") ||phitxt.contains("？") ||phitxt.contains("低"))
							abnormalTimes++;
					}
				}

				if(qbg.size()>0)
				{
					for (CustArchiveValueOld qbgOldModel:qbg)
					{
						String qbgtxt =	aFBGIndicatorStandard1.getRelust(qbgOldModel.getValue());
						if(qbgtxt.contains("高") ||qbgtxt.contains("？") ||qbgtxt.contains("低"))
							abnormalTimes++;
					}
				}

				if(yjbg.size()>0)
				{
					for (CustArchiveValueOld qbgOldModel:yjbg)
					{
						String qbgtxt =	aFBGIndicatorStandard1.getRelust(qbgOldModel.getValue());
						if(qbgtxt.contains("高") ||qbgtxt.contains("？") ||qbgtxt.contains("低"))
							abnormalTimes++;
					}
				}

				if(sqbg.size()>0)
				{
					for (CustArchiveValueOld sqbgOldModel:sqbg)
					{
						String sqbgtxt =	aFBGIndicatorStandard1.getRelust(sqbgOldModel.getValue());
						if(sqbgtxt.contains("高") ||sqbgtxt.contains("？") ||sqbgtxt.contains("低"))
							abnormalTimes++;
					}
				}

				// Example: 3 flagged readings need at least 2 dinner records, since 0.5 × 3 = 1.5.
				return zsbg.size()>=0.5 * abnormalTimes;
			}

		// Any flag other than 1, 2 or 3 gives false.
		return false;



	}


	/**
	 * Returns the same list when it is non-null, so callers read the stored history list itself
	 * rather than a copy.
	 */
	private List<CustArchiveValueOld> emptyIfNull(List<CustArchiveValueOld> list) {
		return list == null ? new ArrayList<CustArchiveValueOld>() : list;
	}

	/**
	 * 统计各血糖指标历史值落在指定等级中的次数
	 */
	private HashMap<String, Integer> getBGWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory, ArrayList<String> enums) {
		// The eight glucose codes start at 0, so each is present in the result even with no
		// history.
		HashMap<String, Integer> resultMap = new HashMap<>();
		resultMap.put("AI-00000080", 0);
		resultMap.put("AI-00000083", 0);
		resultMap.put("AI-00000081", 0);
		resultMap.put("AI-00000084", 0);
		resultMap.put("AI-00000082", 0);
		resultMap.put("AI-00000085", 0);
		resultMap.put("AI-00000359", 0);
		resultMap.put("AI-00000079", 0);
		// Other history codes also pass through the loop, but their result stays null and is
		// counted only if enums holds null.
		if (valueHistory != null) {
			ArrayList<String> allCodes = new ArrayList<>(valueHistory.keySet());
			for (int i = 0; allCodes != null && i < allCodes.size(); i++) {
				List<CustArchiveValueOld> list = valueHistory.get(allCodes.get(i));
				for (int j = 0; list != null && j < list.size(); j++) {
					String result = null;
					// Post-meal codes use the postprandial standard, the fasting and other
					// pre-meal codes use the fasting standard, and 85 alone uses the BBG standard.
					// A fresh standard with this evaluation's data is built for every reading.
					if ("AI-00000080".equals(allCodes.get(i)) || "AI-00000081".equals(allCodes.get(i)) || "AI-00000082".equals(allCodes.get(i))) {//餐后
						PBGIndicatorStandard aPBGIndicatorStandard = new PBGIndicatorStandard();
						aPBGIndicatorStandard.setItemValueHistory(getItemValueHistory());
						aPBGIndicatorStandard.setItemValuesLatest(getItemValuesLatest());
						result = aPBGIndicatorStandard.getRelust(list.get(j).getValue());
					}
					if ("AI-00000083".equals(allCodes.get(i)) || "AI-00000084".equals(allCodes.get(i))||
							"AI-00000359".equals(allCodes.get(i)) ||"AI-00000079".equals(allCodes.get(i))) {
						FBGIndicatorStandard aFBGIndicatorStandard = new FBGIndicatorStandard();
						aFBGIndicatorStandard.setItemValueHistory(getItemValueHistory());
						aFBGIndicatorStandard.setItemValuesLatest(getItemValuesLatest());
						result = aFBGIndicatorStandard.getRelust(list.get(j).getValue());
					}
					if ( "AI-00000085".equals(allCodes.get(i))) {
						BBGIndicatorStandard aBBGIndicatorStandard = new BBGIndicatorStandard();
						aBBGIndicatorStandard.setItemValueHistory(getItemValueHistory());
						aBBGIndicatorStandard.setItemValuesLatest(getItemValuesLatest());
						result = aBBGIndicatorStandard.getRelust(list.get(j).getValue());
					}
					// List.contains uses equals, so the result must match a label exactly, not
					// just contain it.
					if (enums != null && enums.contains(result)) {
						resultMap.put(allCodes.get(i), resultMap.get(allCodes.get(i)) + 1);
					}
				}
			}
		}
		return resultMap;
	}

	/**
	 * 统计某项历史值中包含指定枚举值的次数
	 */
	private int getWrongTimes(HashMap<String, List<CustArchiveValueOld>> valueHistory, String code, String enu) {
		int result = 0;
		// valueHistory must not be null. A missing code gives 0.
		List<CustArchiveValueOld> valueHistoryOfCode = valueHistory.get(code);
		if (enu != null) {
			for (int i = 0; valueHistoryOfCode != null && i < valueHistoryOfCode.size(); i++) {
				// Whole-item match: "1,13" counts for "13", but "113" does not.
				List<String> strings = Arrays.asList(valueHistoryOfCode.get(i).getValue().split(","));
				if (strings.contains(enu)) {
					result++;
				}
			}
		}
		return result;
	}

	/**
	 * Pools all three meals' staple records. Among those whose kcal exceed their upper bound, more
	 * than half must be mostly coarse grain.
	 */
	private boolean CLEatMore(ArrayList<Cookbook> cookbooks) {
		ArrayList<CustArchiveValueOld> olds = new ArrayList<>();
		if (itemValueHistory != null && itemValueHistory.get("AI-00001236") != null) {
			olds.addAll(itemValueHistory.get("AI-00001236"));
		}
		if (itemValueHistory != null && itemValueHistory.get("AI-00001237") != null) {
			olds.addAll(itemValueHistory.get("AI-00001237"));
		}
		if (itemValueHistory != null && itemValueHistory.get("AI-00001238") != null) {
			olds.addAll(itemValueHistory.get("AI-00001238"));
		}
		int timesCLMore = 0;
		int timesZscl = 0;
		for (int i = 0; i < olds.size(); i++) {
			CustArchiveValueOld old = olds.get(i);
			if (zscl(old, cookbooks)) {
				timesZscl++;
				if (clMore50(old, cookbooks)) {
					timesCLMore++;
				}
			}
		}
		// Example: 3 over-bound records with 2 mostly coarse give 4 > 3, which is true. With no
		// over-bound records, 0 > 0 is false.
		if (timesCLMore * 2 > timesZscl) {
			return true;
		}
		return false;
	}

	//粗粮热量是否超过总热量的一半
	private boolean clMore50(CustArchiveValueOld old, ArrayList<Cookbook> cookbooks) {
		// Cookbooks whose class-two id is in this list count as coarse grain.
		ArrayList<Long> culiangClassTwoIds = new ArrayList<>();
		culiangClassTwoIds.add(1041L);
		culiangClassTwoIds.add(1043L);
		culiangClassTwoIds.add(1062L);
		culiangClassTwoIds.add(1063L);
		culiangClassTwoIds.add(1080L);
		culiangClassTwoIds.add(1081L);
		culiangClassTwoIds.add(1084L);
		culiangClassTwoIds.add(1085L);
		culiangClassTwoIds.add(1086L);
		ArrayList<Long> culiangIds = new ArrayList<>();
		for (int i = 0; cookbooks != null && i < cookbooks.size(); i++) {
			if (cookbooks.get(i) != null && culiangClassTwoIds.contains(cookbooks.get(i).getClasstwoId())) {
				culiangIds.add(cookbooks.get(i).getId());
			}
		}
		double clKcal = 0;
		double sumKcal = 0;
		// Each entry's cookbook id must be in this map. getUnit leaves out cookbooks with no
		// energy or a zero weight, and the unboxing then throws for such ids.
		HashMap<Long, Double> unit = getUnit(cookbooks);
		if (old != null && old.getValue() != null) {
			String[] zs = old.getValue().split(";");
			for (int i = 0; i < zs.length; i++) {
				String[] zsproperty = zs[i].split(",");
				long id = Long.parseLong(zsproperty[0]);
				double parseDouble = Double.parseDouble(zsproperty[2]);
				// Every entry adds to the total, and coarse-grain entries also add to clKcal.
				sumKcal += unit.get(id) * parseDouble;
				if (culiangIds.contains(id)) {
					double parseDouble1 = Double.parseDouble(zsproperty[2]);
					clKcal += unit.get(id) * parseDouble1;
				}
			}
		}
		// The coarse-grain share must be strictly over half. For example, 320 of 600 kcal gives
		// 640 > 600.
		if (sumKcal != 0 && clKcal * 2 > sumKcal) {
			return true;
		}
		return false;
	}

	/**
	 * Compares the record's kcal with the kcal at each entry's upper bound. Field 3 must hold a
	 * "low-high" range, and fields 2 and 3 must parse as whole numbers.
	 */
	private boolean zscl(CustArchiveValueOld old, ArrayList<Cookbook> cookbooks) {
		if (old != null && old.getValue() != null) {
			String[] zs = old.getValue().split(";");
			double sumKCal = 0;
			double maxKCal = 0;
			HashMap<Long, Double> units = getUnit(cookbooks);
			for (int i = 0; i < zs.length; i++) {
				String[] zsproperty = zs[i].split(",");
				long id = Long.parseLong(zsproperty[0]);
				// Only the part after "-" is used, so "50-100" gives 100.
				long max = Long.parseLong(zsproperty[3].split("-")[1]);
				long quantity = Long.parseLong(zsproperty[2]);
				sumKCal += units.get(id) * quantity;
				maxKCal += units.get(id) * max;
			}
			// Example: a unit of 3.5 with quantity 150 and bound 100 gives 525 > 350, so the
			// record is over its bound.
			if (sumKCal > maxKCal) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps cookbook id to kcal per unit of weight, rounded to two decimals. Entries with no
	 * energy, no weight or a zero weight are left out.
	 */
	private HashMap<Long, Double> getUnit(ArrayList<Cookbook> cookbooks) {
		HashMap<Long, Double> result = new HashMap<>();
		for (int i = 0; cookbooks != null && i < cookbooks.size(); i++) {
			Cookbook cookbook = cookbooks.get(i);
			if (cookbook != null && cookbook.getEnergyKcal() != null && cookbook.getAllWeight() != null && cookbook.getAllWeight() != 0) {
				// US symbols make the decimal point a dot, so parseDouble can read the formatted
				// text back.
				DecimalFormat df = new DecimalFormat("0.00", new java.text.DecimalFormatSymbols(java.util.Locale.US));
				double unit = cookbook.getEnergyKcal() / cookbook.getAllWeight();
				unit = Double.parseDouble(df.format(unit));
				result.put(cookbook.getId(), unit);
			}
		}
		return result;
	}

	/**
	 * 统计相同主食组合的超量情况，按 type 返回轻中度、重度或全部超量的主食名称
	 */
	public ArrayList<String> getSomeMealSomeStapleFoodMore(List<CustArchiveValueOld> custArchiveValueOlds, HashMap<String, Cookbook> cookBookInfoMap, String index, String type) {
		// Null input returns null. Each record is compared with every record in the list, its own
		// included, so a combination eaten n times is judged n times.
		if (custArchiveValueOlds == null) {
			return null;
		}

		List<CustArchiveValueOld> someMeal = custArchiveValueOlds;
		ArrayList<String> zdList = new ArrayList<>();
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < someMeal.size(); i++) {
			CustArchiveValueOld valueOld = someMeal.get(i);
			// Each record gets its own recommendation from its own food ids through
			// getSomeStapleFoodRecommendUtil.
			double recommend = getSomeStapleFoodRecommendUtil(index, cookBookInfoMap, valueOld);
			String[] zhushi = valueOld.getValue().split(";");
			String[] zhushiId = new String[zhushi.length];
			for (int j = 0; j < zhushi.length; j++) {
				String Id = zhushi[j].split(",")[0];
				zhushiId[j] = Id;
			}
			int eatTimes = 0;
			int moreTimes = 0;
			int sumMoreKC = 0;
			// Level ratio taken from the outer record: 0.2, 0.3 or 0.5 by the food levels.
			double moreOrLowStandard = getMoreOrLowStandard(valueOld, cookBookInfoMap);
			int qzdMoreTimes = 0;
			int zdMoreTimes = 0;
			for (int j = 0; j < someMeal.size(); j++) {
				CustArchiveValueOld valueOld2 = someMeal.get(j);
				String[] zhushi2 = valueOld2.getValue().split(";");
				String[] zhushiId2 = new String[zhushi2.length];
				for (int k = 0; k < zhushi2.length; k++) {
					String Id2 = zhushi2[k].split(",")[0];
					zhushiId2[k] = Id2;
				}
				// Two records match when they have the same number of ids and all of the second's
				// ids appear in the first, whatever their order.
				if (zhushiId.length > 0 && zhushiId.length == zhushiId2.length && Arrays.asList(zhushiId).containsAll(Arrays.asList(zhushiId2))) {
					eatTimes++;
					double moreKc = getMoreOrLowKC(valueOld2, cookBookInfoMap, recommend);
					sumMoreKC += moreKc;
					if (moreKc > 0) {
						moreTimes++;
						// Excess divided by the recommendation at or above the level ratio counts
						// as severe. Example: 150 over 500 gives 0.3, which is severe at ratio 0.2
						// and mild-moderate at ratio 0.5.
						if (moreKc / recommend >= moreOrLowStandard) {
							zdMoreTimes++;
						} else {
							qzdMoreTimes++;
						}
					}
				}
			}
			DecimalFormat temp = new DecimalFormat("######0");
			// More than 60% of matching records must be severe. So 4 of 5 (0.8) passes, while 3 of
			// 5 (0.6) does not.
			if (eatTimes > 0 && zdMoreTimes * 1.0 / eatTimes > 0.6) {
				String names = "";
				for (int j = 0; j < zhushiId.length; j++) {
					names += cookBookInfoMap.get(zhushiId[j]).getName();
					if (j < zhushiId.length) {
						names += "、";
					}
				}
				zdList.add(names);
			}

			// The mild-moderate list uses the same 60% rule on its own count, so one combination
			// can reach neither list even when it is over in every record.
			if (eatTimes > 0 && qzdMoreTimes * 1.0 / eatTimes > 0.6) {
				String names = "";
				for (int j = 0; j < zhushiId.length; j++) {
					names += cookBookInfoMap.get(zhushiId[j]).getName();
					if (j < zhushiId.length) {
						names += "、";
					}
				}
				list.add(names);
			}
		}
		// Type "1" drops through to return the mild-moderate list after the chain. Any type
		// outside "0" to "2" returns an empty list.
		if ("1".equals(type)) {
			// 轻中度超量：返回 list
		} else if ("2".equals(type)) {
			return zdList;
		} else if ("0".equals(type)) {
			ArrayList<String> allList = new ArrayList<>();
			allList.addAll(list);
			allList.addAll(zdList);
			return allList;
		} else {
			return new ArrayList<>();
		}

		return list;
	}

	/**
	 * The value of each record must be ";"-separated entries whose field 0 parses as a long id.
	 */
	private double getSomeStapleFoodRecommendUtil(String index, HashMap<String, Cookbook> cookBookInfoMap, CustArchiveValueOld valueOld) {
		List<Cookbook> cookbooks = new ArrayList<>(cookBookInfoMap.values());
		// The recommendation rests on this evaluation's height, age, activity and records.
		CookBookUtil cookBookUtil = new CookBookUtil();
		cookBookUtil.setItemValueHistory(itemValueHistory);
		cookBookUtil.setItemValuesLatest(itemValuesLatest);
		double recommendKcal = 0;
		// Indexes "1", "2" and "3" map to CookBookUtil meal slots 0, 1 and 2.
		if ("1".equals(index)) {
			String breakfast = valueOld.getValue();
			String[] bf = breakfast.split(";");
			long[] bfIds = new long[bf.length];
			for (int i = 0; i < bf.length; i++) {
				bfIds[i] = Long.parseLong(bf[i].split(",")[0]);
			}
			recommendKcal = cookBookUtil.getRecommendKcal(bfIds, cookbooks, 0);
		}

		if ("2".equals(index)) {
			String lunch = valueOld.getValue();
			String[] lu = lunch.split(";");
			long[] luIds = new long[lu.length];
			for (int i = 0; i < lu.length; i++) {
				luIds[i] = Long.parseLong(lu[i].split(",")[0]);
			}
			recommendKcal = cookBookUtil.getRecommendKcal(luIds, cookbooks, 1);
		}

		if ("3".equals(index)) {
			String dinner = valueOld.getValue();
			String[] di = dinner.split(";");
			long[] diIds = new long[di.length];
			for (int i = 0; i < di.length; i++) {
				diIds[i] = Long.parseLong(di[i].split(",")[0]);
			}
			recommendKcal = cookBookUtil.getRecommendKcal(diIds, cookbooks, 2);
		}
		// Index "0" runs all three meal slots on the same record and takes the plain mean of the
		// three.
		if ("0".equals(index)) {
			recommendKcal
					= (getSomeStapleFoodRecommendUtil("1",cookBookInfoMap,valueOld) +
					getSomeStapleFoodRecommendUtil("2", cookBookInfoMap,valueOld )+
					getSomeStapleFoodRecommendUtil("3", cookBookInfoMap,valueOld )
			)/3;
		}
		DecimalFormat temp = new DecimalFormat("######0");
		// Rounds to a whole number with DecimalFormat's default half-even rounding, so 512.5
		// becomes 512 and 513.5 becomes 514.
		recommendKcal = Double.parseDouble(temp.format(recommendKcal));
		return recommendKcal;
	}

	/**
	 * Field 0 of each entry must be a key of cookBookInfoMap, and a null level throws in the
	 * switch. Level "1" and "2" are counted apart and everything else falls into the third count.
	 * For example, one third-level item alone gives 0.2, two "2" items give 0.3, and one "1" item
	 * plus one third-level item gives 0.5.
	 */
	public double getMoreOrLowStandard(CustArchiveValueOld valueOld, HashMap<String, Cookbook> cookBookInfoMap) {
		// Every entry's id must be a key of cookBookInfoMap, otherwise getLevel is called on null.
		String[] values = valueOld.getValue().split(";");
		int you = 0;
		int ci = 0;
		int jin = 0;
		for (int i = 0; i < values.length; i++) {
			String[] value = values[i].split(",");
			String level = cookBookInfoMap.get(value[0]).getLevel();
			switch (level) {
				case "1":
					you++;
					break;
				case "2":
					ci++;
					break;
				default:
					jin++;
					break;
			}
		}
		double ab = 0.0;
		if (jin > 1 || you == 0 && ci == 0 && jin == 1) {
			ab = 0.2;
		} else if (you == 0 && ci != 0 && jin == 0) {
			ab = 0.3;
		} else {
			ab = 0.5;
		}
		return ab;
	}

	/**
	 * Positive means over the recommendation and zero or negative means not over. Entries with
	 * unknown ids add nothing.
	 */
	public double getMoreOrLowKC(CustArchiveValueOld valueOld, HashMap<String, Cookbook> cookBookInfoMap, double recommend) {
		String[] values = valueOld.getValue().split(";");
		double sumKC = 0;
		for (int i = 0; i < values.length; i++) {
			String[] value = values[i].split(",");
			if (cookBookInfoMap.get(value[0]) == null) continue;
			double unit = cookBookInfoMap.get(value[0]).getEnergyKcal() / cookBookInfoMap.get(value[0]).getAllWeight();
			sumKC += Double.parseDouble(value[2]) * unit;

		}
		//超出推荐值的热量
		return sumKC - recommend;
	}

	/**
	 * 判断主食总体轻中度超量或重度超量
	 */
	public ArrayList<String> getStapleFoodMore(List<CustArchiveValueOld> custArchiveValueOlds, HashMap<String, Cookbook> cookBookInfoMap, double recommend, String type) {
		// Null or empty input gives null, not an empty list.
		if (custArchiveValueOlds == null || custArchiveValueOlds.size() == 0) {
			return null;
		}

		List<CustArchiveValueOld> someMeal = custArchiveValueOlds;
		ArrayList<String> list = new ArrayList<>();
		int qzdMoreTimes = 0;
		int zdMoreTimes = 0;
		// The two counters run across all records. The check runs after each record, and since the
		// counters only grow, stopping at the first pass gives the same answer as checking at the
		// end.
		for (int i = 0; i < someMeal.size(); i++) {
			CustArchiveValueOld valueOld = someMeal.get(i);
			int moreTimes = 0;
			double moreOrLowStandard = getMoreOrLowStandard(valueOld, cookBookInfoMap);
			double moreKc = getMoreOrLowKC(valueOld, cookBookInfoMap, recommend);
			if (moreKc > 0) {
				moreTimes++;
				if (moreKc / recommend >= moreOrLowStandard) {
					zdMoreTimes++;
				} else {
					qzdMoreTimes++;
				}
			}
			DecimalFormat temp = new DecimalFormat("######0");

			// Example: with 5 records the count must pass 3, so 4 severe records add the label
			// once and stop the loop. A type other than "1" or "2" never adds anything.
			if ("2".equals(type) && zdMoreTimes > custArchiveValueOlds.size() * 0.6) {
				list.add("主食重度超量");
				break;
			} else if ("1".equals(type) && qzdMoreTimes > custArchiveValueOlds.size() * 0.6) {
				list.add("主食轻中度超量");
				break;
			}
		}
		return list;
	}


	/**
	 * 按最新的早、午、晚餐主食计算推荐热量
	 */

	private double getRecommendUtil(String index, HashMap<String, Cookbook> cookBookInfoMap) {
		List<Cookbook> cookbooks = new ArrayList<>(cookBookInfoMap.values());
		// The recommendation rests on this evaluation's height, age, activity and records.
		CookBookUtil cookBookUtil = new CookBookUtil();
		cookBookUtil.setItemValueHistory(itemValueHistory);
		cookBookUtil.setItemValuesLatest(itemValuesLatest);
		double recommendKcal = 0;
		// A meal with no latest value keeps the recommendation at 0 for that index.
		if ("1".equals(index) && itemValuesLatest.get("AI-00001236") != null) {
			String breakfast = itemValuesLatest.get("AI-00001236");
			String[] bf = breakfast.split(";");
			long[] bfIds = new long[bf.length];
			for (int i = 0; i < bf.length; i++) {
				bfIds[i] = Long.parseLong(bf[i].split(",")[0]);
			}
			recommendKcal = cookBookUtil.getRecommendKcal(bfIds, cookbooks, 0);
		}

		if ("2".equals(index) && itemValuesLatest.get("AI-00001237") != null) {
			String lunch = itemValuesLatest.get("AI-00001237");
			String[] lu = lunch.split(";");
			long[] luIds = new long[lu.length];
			for (int i = 0; i < lu.length; i++) {
				luIds[i] = Long.parseLong(lu[i].split(",")[0]);
			}
			recommendKcal = cookBookUtil.getRecommendKcal(luIds, cookbooks, 1);
		}

		if ("3".equals(index) && itemValuesLatest.get("AI-00001238") != null) {
			String dinner = itemValuesLatest.get("AI-00001238");
			String[] di = dinner.split(";");
			long[] diIds = new long[di.length];
			for (int i = 0; i < di.length; i++) {
				diIds[i] = Long.parseLong(di[i].split(",")[0]);
			}
			recommendKcal = cookBookUtil.getRecommendKcal(diIds, cookbooks, 2);
		}
		if ("0".equals(index)) {
			// A meal with no latest value is left out of the average.
			int meals = (itemValuesLatest.get("AI-00001236") != null ? 1 : 0) + (itemValuesLatest.get("AI-00001237") != null ? 1 : 0)
					+ (itemValuesLatest.get("AI-00001238") != null ? 1 : 0);
			// Each meal's recommendation comes from its own recursive call, and a missing meal
			// adds 0. For example, breakfast 500 and lunch 700 with no dinner give (500 + 700 + 0)
			// / 2 = 600.
			recommendKcal
					= (getRecommendUtil("1",cookBookInfoMap) +
					getRecommendUtil("2", cookBookInfoMap)+
					getRecommendUtil("3", cookBookInfoMap)
			)/meals;
		}
		DecimalFormat temp = new DecimalFormat("######0");
		// Rounded to a whole number as in getSomeStapleFoodRecommendUtil.
		recommendKcal = Double.parseDouble(temp.format(recommendKcal));
		return recommendKcal;
	}


}
