/*
 * Decides whether one named finding about the choice of glucose-lowering drugs applies, using the
 * coded item maps of latest and historical values that the base class provides. isExist matches
 * the finding name against evaluateNames and runs that branch. Depending on the branch, it asks a
 * Tnbsb or Gzss disease object through judgeLogic, reads a single Y flag, or rates the averaged
 * AI-00000079 history through FBGIndicatorStandard. Most branches then test a drug code group with
 * isContain. The first name is handled by isCongenerMedicine, which tests a fixed chain of
 * code-group pairs with getSign. An aggregate name runs every finding in array order and stops at
 * the first hit.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 错误选择降糖药
 */
public class Cwxzjty extends BaseEvaluate {
	/**
	 * Shared static instance used only to add its history parameters in getHistoryParams; isExist
	 * builds a separate FBGIndicatorStandard on each call, so this instance is never given item
	 * values here.
	 */
	private static FBGIndicatorStandard gLUBaseIndicatorStandard = new FBGIndicatorStandard();

	/**
	 * isExist compares evaluateName against these entries by index, so reordering or inserting
	 * entries changes which branch each name reaches. The aggregate branch also walks the array in
	 * this order and returns at its first hit.
	 */
	public String[] evaluateNames = { "同类降糖药合用",
			"糖尿病肾病4期仍用磺脲类", "糖尿病肾病5期仍用磺脲类", "以前用过磺脲类，效果不好，现在用磺脲类，血糖仍高",
			"以前用过格列奈类，效果不好，现在用磺脲类，血糖仍高", "以前用过格列奈类，效果不好，现在用格列奈类，血糖仍高",
			"糖尿病肾病4期，仍用双胍类", "糖尿病肾病5期，仍用双胍类", "呼吸困难，仍用双胍类", "骨质疏松，仍用噻唑烷二酮类",
			"骨量减少，仍用噻唑烷二酮类", "严重骨质疏松，仍用噻唑烷二酮类", "呼吸困难，用噻唑烷二酮类",
			"贫血，用噻唑烷二酮类" };

	/* 磺脲类 */
	public String[] sulfonylureas = { "AI-00001071", "AI-00001069",
			"AI-00001070", "AI-00001066", "AI-00001067", "AI-00001068",
			"AI-00001072", "AI-00001073", "AI-00001062", "AI-00001063",
			"AI-00001064", "AI-00001065"};
	/*以前用过磺脲类*/
	public String[] beforeSulfonylureas = { "AI-00000716", "AI-00000719",
			"AI-00000720", "AI-00000717", "AI-00000718", "AI-00000721",
			"AI-00000715"};

	/*以前用过格列奈类*/
	public String[] beforeGlinides = { "AI-00000723", "AI-00000724",
			"AI-00000725" };

	/* 格列奈类 */
	public String[] nowGlinides = { "AI-00001075", "AI-00001076",
			"AI-00001077", "AI-00001078", "AI-00001079", "AI-00001080",
			"AI-00001081", "AI-00001082", "AI-00001083", "AI-00001084",
			"AI-00001085", "AI-00001086" };

	/* 双胍类 */
	public String[] metformin = { "AI-00001065", "AI-00001078",
			"AI-00001079", "AI-00001087", "AI-00001088", "AI-00001089",
			"AI-00001090", "AI-00001091", "AI-00001092", "AI-00001093",
			"AI-00001096", "AI-00001099", "AI-00001105", "AI-00001106" };
	/* 噻唑烷二酮类 */
	public String[] thiazolidaneTwoKetones = { "AI-00001094",
			"AI-00001095", "AI-00001096", "AI-00001097", "AI-00001098",
			"AI-00001099" };

	/**
	 * A name that matches no branch returns false. A null evaluateName throws NullPointerException
	 * at the first equals call.
	 */
	@Override
	public boolean isExist(String evaluateName) {
		// Only the three earlier-use branches read startDay; for them an empty or null value
		// returns false before any drug is checked.
		String startDay = getStartDateHistory();
		// Only the first branch assigns isHave. All other branches return true directly, or fall
		// through and return this false.
		boolean isHave = false;

		//血糖情况
		FBGIndicatorStandard baseIndicatorStandard = new FBGIndicatorStandard();
		// Both maps are set before getRelust is called, so the standard works on the same data as
		// this evaluation.
		baseIndicatorStandard.setItemValuesLatest(getItemValuesLatest());
		baseIndicatorStandard.setItemValueHistory(getItemValueHistory());
		// If the history has no AI-00000079 entry, vo is null and getAverageFbg returns 0.
		List<CustArchiveValueOld> vo = getItemValueHistory().get("AI-00000079");
		// Computed on every call, even for branches that never read strFbg. Example: history
		// values "5.0", "6.0" and "8.5" give (5.0 + 6.0 + 8.5) / 3 = 6.5.
		double ketFbg = getAverageFbg(vo);
		// The average is passed as its decimal string, so an average of 6.7 becomes "6.7".
		String strFbg = baseIndicatorStandard.getRelust(ketFbg + "");

		if (evaluateName.equals(evaluateNames[0])) {
			isHave = isCongenerMedicine();
		}else if (evaluateName.equals(evaluateNames[1])) {
			String[] names = new String[] { "糖尿病肾病4期！",
					"糖尿病肾病4期" };
			// condition and conclusionStr are null, so judgeLogic skips its gate and asks Tnbsb
			// about both spellings of the name.
			boolean flag = judgeLogic(new Tnbsb(), names, null, null);
			if (flag) {
				// isContain returns false as soon as any sulfonylureas code has a non-empty latest
				// value, so flag_drug == false means a drug of this group is recorded. Example:
				// AI-00001062 = "1" makes this branch return true once the disease check has
				// passed.
				boolean flag_drug = isContain(sulfonylureas);
				if (flag_drug == false) {
					return true;
				}
			}
		}else if (evaluateName.equals(evaluateNames[2])) {
			String[] names = new String[] { "糖尿病肾病5期！",
					"糖尿病肾病5期" };
			boolean flag2 = judgeLogic(new Tnbsb(), names, null, null);
			if (flag2) {
				boolean flag_drug = isContain(sulfonylureas);
				if (flag_drug == false) {
					return true;
				}
			}
		} else if (evaluateName.equals(evaluateNames[3])) {
			// This branch needs three things, checked in order: a start date, some recorded code
			// from beforeSulfonylureas (bxcy false), and some recorded code from sulfonylureas.
			if (TextUtils.isEmpty(startDay)) {
				return false;
			} else {
				boolean bxcy = isContain(beforeSulfonylureas);
				if (!bxcy) {
					boolean flag_drug = isContain(sulfonylureas);
					if (flag_drug == false) {
						// Only these two exact rating strings from getRelust count; any other
						// rating, including an empty string or null, leaves isHave false.
						if ("轻中度升高".equals(strFbg)|| "重度升高".equals(strFbg)) {
							return true;
						}
					}
				}
			}
		} else if (evaluateName.equals(evaluateNames[4])) {
			if (TextUtils.isEmpty(startDay)) {
				return false;
			} else {
				// Same shape as the previous branch, but the earlier-use group is beforeGlinides;
				// the current group and the FBG test are unchanged.
				boolean bxcy = isContain(beforeGlinides);
				if (!bxcy) {
					boolean flag_drug = isContain(sulfonylureas);
					if (flag_drug == false) {
						if ("轻中度升高".equals(strFbg)||"重度升高".equals(strFbg)) {
							return true;
						}
					}
				}
			}
		} else if (evaluateName.equals(evaluateNames[5])) {
			if (TextUtils.isEmpty(startDay)) {
				return false;
			} else {
				boolean bxcy = isContain(beforeGlinides);
				if (!bxcy) {
					// The current group here is nowGlinides. Its codes AI-00001078 and AI-00001079
					// also appear in metformin, so one recorded code can satisfy this branch and
					// the metformin branches.
					boolean flag_drug = isContain(nowGlinides);
					if (flag_drug == false) {
						if ("轻中度升高".equals(strFbg)
								|| "重度升高".equals(strFbg)) {
							return true;
						}
					}
				}
			}
		} else if (evaluateName.equals(evaluateNames[6])) {
			String[] names = new String[] { "糖尿病肾病4期！",
					"糖尿病肾病4期" };
			boolean flag = judgeLogic(new Tnbsb(), names, null, null);
			if (flag) {
				// metformin shares AI-00001065 with sulfonylureas, and AI-00001096 and AI-00001099
				// with thiazolidaneTwoKetones. A single recorded code can therefore trigger
				// findings from more than one group.
				boolean flag_drug = isContain(metformin);
				if (flag_drug == false) {
					return true;
				}
			}
		}else if (evaluateName.equals(evaluateNames[7])) {
			String[] names = new String[] { "糖尿病肾病5期！",
					"糖尿病肾病5期" };
			boolean flag = judgeLogic(new Tnbsb(), names, null, null);
			if (flag) {
				boolean flag_drug = isContain(metformin);
				if (flag_drug == false) {
					return true;
				}
			}
		}else if (evaluateName.equals(evaluateNames[8])) {
			// The latest AI-00000024 value must equal "Y" exactly; a missing value or any other
			// text skips the drug check. The same flag also drives the twelfth name.
			String hx = getItemValuesLatest().get("AI-00000024");
			if ("Y".equals(hx)) {
				boolean flag_drug = isContain(metformin);
				if (flag_drug == false) {
					return true;
				}
			}
		} else if (evaluateName.equals(evaluateNames[9])) {
			String[] names = new String[] { "骨质疏松",
					"骨质疏松！" };

			// Gzss receives the current maps inside judgeLogic, then is asked about each spelling
			// of the name in order.
			boolean flag = judgeLogic(new Gzss(), names, null, null);
			if (flag) {
				boolean flag_drug = isContain(thiazolidaneTwoKetones);
				if (flag_drug == false) {
					return true;
				}
			}
		} else if (evaluateName.equals(evaluateNames[10])) {
			String[] names = new String[] { "骨量减少",
					"骨量减少！" };

			// Same as the previous branch with another name pair; the drug group is still
			// thiazolidaneTwoKetones.
			boolean flag = judgeLogic(new Gzss(), names, null, null);
			if (flag) {
				boolean flag_drug = isContain(thiazolidaneTwoKetones);
				if (flag_drug == false) {
					return true;
				}
			}
		} else if (evaluateName.equals(evaluateNames[11])) {
			String[] names = new String[] { "严重骨质疏松",
					"严重骨质疏松！" };

			boolean flag = judgeLogic(new Gzss(), names, null, null);
			if (flag) {
				boolean flag_drug = isContain(thiazolidaneTwoKetones);
				if (flag_drug == false) {
					return true;
				}
			}
		} else if (evaluateName.equals(evaluateNames[12])) {
			// Same flag item as the eighth name, but it is tested against thiazolidaneTwoKetones
			// instead of metformin.
			String hx = getItemValuesLatest().get("AI-00000024");
			if ("Y".equals(hx)) {
				boolean flag_drug = isContain(thiazolidaneTwoKetones);
				if (flag_drug == false) {
					return true;
				}
			}
		} else if (evaluateName.equals(evaluateNames[13])) {
			// A different flag item, AI-00000328, must be exactly "Y" before the drug group is
			// checked.
			String hx = getItemValuesLatest().get("AI-00000328");
			if ("Y".equals(hx)) {
				boolean flag_drug = isContain(thiazolidaneTwoKetones);
				if (flag_drug == false) {
					return true;
				}
			}
		} else if (evaluateName.equals("错误选择降糖药")) {
			for (String name : evaluateNames) {
				boolean problem = isExist(name);
				if (problem) {
					return true;
				}
			}
		}
		return isHave;
	}

	/**
	 * Returns fresh Tnbsb and Gzss objects, the same two disease types that isExist builds for its
	 * checks.
	 */
	@Override
	protected BaseDisease[] getBaseDiseases() {
		return new BaseDisease[] { new Tnbsb(), new Gzss() };
	}

	@Override
	public Set<String> getHistoryParams() {
		// Collected in a HashSet, so a key reported by more than one source appears once.
		Set<String> params = new HashSet<>();
		// The key added here is the one isExist reads from the history to compute the average.
		params.add("AI-00000079");
		params.addAll(super.getHistoryParams());
		params.addAll(gLUBaseIndicatorStandard.getHistoryParams());
		return params;
	}

	/**
	 * Disease names are consulted when conclusionStr is empty or equals the latest value
	 * stored under condition. Otherwise this returns false without asking the disease.
	 */
	private boolean judgeLogic(BaseDisease evaDisease, String[] names,
			String condition, String conclusionStr) {
		// The disease object gets the same latest and history maps before isDisease is called, so
		// its answer rests on the data being evaluated here.
		evaDisease.setItemValuesLatest(getItemValuesLatest());
		evaDisease.setItemValueHistory(getItemValueHistory());
		Map<String, String> strMap = getItemValuesLatest();
		String itemValue = strMap.get(condition);
		// Every caller passes null for both condition and conclusionStr. TextUtils.isEmpty(null)
		// is true, so the names are always consulted.
		if (TextUtils.isEmpty(conclusionStr) || conclusionStr.equals(itemValue)) {
			// Names are tried in order and the first true answer returns. An empty names array
			// returns false.
			for (String diseaseName : names) {
				boolean judegResult = evaDisease.isDisease(diseaseName);
				if (judegResult) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true only when the array is non-empty and every code has an empty or missing latest
	 * value. It returns false at the first code with a value, and also for an empty array.
	 */
	private boolean isContain(String[] diseaseclasses) {
		boolean bxcy = false;
		if (diseaseclasses.length > 0) {
			for (String dis : diseaseclasses) {
				String item_drug = getItemValuesLatest().get(dis);
				boolean isnt = TextUtils.isEmpty(item_drug);
				if(!isnt){
					return false;
				}
				// Set on each empty code. It only becomes the result if the loop ends without
				// finding a value.
				bxcy = true;
			}
		}
		return bxcy;
	}

	/**
	 * 获得均值
	 * @param custArchiveValueOlds
	 * @return averageValue 均值
	 */
	private int getAverageValue(List<CustArchiveValueOld> custArchiveValueOlds) {
		// Compound assignment to an int truncates the running sum at each step. Example: "6.8"
		// then "7.9" gives 6, then 13 (from 13.9), and 13 / 2 = 6.
		int averageValue = 0;
		if (custArchiveValueOlds != null && custArchiveValueOlds.size() > 0) {
			for (CustArchiveValueOld custArchiveValueOld : custArchiveValueOlds) {
				String scoreStr = custArchiveValueOld.getValue();
				// Each value must parse as a number; a non-numeric value throws
				// NumberFormatException.
				double score = Double.valueOf(scoreStr);
				averageValue += score;
			}
			averageValue = averageValue / custArchiveValueOlds.size();

		}
		return averageValue;
	}

	/**
	 * 获得均值（保留小数）
	 * @param custArchiveValueOlds
	 * @return 均值
	 */
	private double getAverageFbg(List<CustArchiveValueOld> custArchiveValueOlds) {
		// A null or empty list returns 0. A non-numeric value throws NumberFormatException from
		// Double.valueOf.
		double sum = 0;
		if (custArchiveValueOlds != null && custArchiveValueOlds.size() > 0) {
			for (CustArchiveValueOld custArchiveValueOld : custArchiveValueOlds) {
				sum += Double.valueOf(custArchiveValueOld.getValue());
			}
			// Plain double division, so the average keeps its fraction before being turned into a
			// string for getRelust.
			sum = sum / custArchiveValueOlds.size();
		}
		return sum;
	}

	// 逐组检查同类降糖药是否合用，任一组命中即返回
	private boolean isCongenerMedicine() {
		// Both lists are reused for every group and cleared before each refill, so no code carries
		// over from one pair to the next.
		boolean flag = false;
		List<String> list1 = new ArrayList<String>();
		List<String> list2 = new ArrayList<String>();

		list1.add("AI-00001062");
		list1.add("AI-00001063");
		list1.add("AI-00001064");
		list1.add("AI-00001065");
		list2.add("AI-00001071");
		list2.add("AI-00001069");
		list2.add("AI-00001070");
		list2.add("AI-00001066");
		list2.add("AI-00001067");
		list2.add("AI-00001068");
		list2.add("AI-00001072");
		list2.add("AI-00001073");
		list2.add("AI-00001075");
		list2.add("AI-00001076");
		list2.add("AI-00001077");
		list2.add("AI-00001078");
		list2.add("AI-00001079");
		list2.add("AI-00001080");
		list2.add("AI-00001081");
		list2.add("AI-00001082");
		list2.add("AI-00001083");
		list2.add("AI-00001084");
		list2.add("AI-00001085");
		list2.add("AI-00001086");
		list2.add("AI-00001074");
		// Example: if only AI-00001062 and AI-00001071 have latest values, count1 is 1 and count2
		// is 1, so this first pair already returns true.
		flag = getSign(list1, list2);
		if (!flag) {
			list1.clear();
			list2.clear();
			list1.add("AI-00001071");
			list2.add("AI-00001069");
			list2.add("AI-00001070");
			list2.add("AI-00001066");
			list2.add("AI-00001067");
			list2.add("AI-00001068");
			list2.add("AI-00001072");
			list2.add("AI-00001073");
			list2.add("AI-00001075");
			list2.add("AI-00001076");
			list2.add("AI-00001077");
			list2.add("AI-00001078");
			list2.add("AI-00001079");
			list2.add("AI-00001080");
			list2.add("AI-00001081");
			list2.add("AI-00001082");
			list2.add("AI-00001083");
			list2.add("AI-00001084");
			list2.add("AI-00001085");
			list2.add("AI-00001086");
			list2.add("AI-00001074");

			// Each later pair is tried only when every earlier one returned false; there are
			// twenty-three getSign calls in all.
			flag = getSign(list1, list2);
			if (!flag) {
				list1.clear();
				list2.clear();
				list1.add("AI-00001066");
				list2.add("AI-00001069");
				list2.add("AI-00001070");
				list2.add("AI-00001072");
				list2.add("AI-00001073");
				list2.add("AI-00001075");
				list2.add("AI-00001076");
				list2.add("AI-00001077");
				list2.add("AI-00001078");
				list2.add("AI-00001079");
				list2.add("AI-00001080");
				list2.add("AI-00001081");
				list2.add("AI-00001082");
				list2.add("AI-00001083");
				list2.add("AI-00001084");
				list2.add("AI-00001085");
				list2.add("AI-00001086");
				list2.add("AI-00001074");
				list2.add("AI-00001067");
				list2.add("AI-00001068");
				flag = getSign(list1, list2);
				if (!flag) {
					list1.clear();
					list2.clear();
					list1.add("AI-00001067");
					list1.add("AI-00001068");
					list2.add("AI-00001069");
					list2.add("AI-00001070");
					list2.add("AI-00001072");
					list2.add("AI-00001073");
					list2.add("AI-00001075");
					list2.add("AI-00001076");
					list2.add("AI-00001077");
					list2.add("AI-00001078");
					list2.add("AI-00001079");
					list2.add("AI-00001080");
					list2.add("AI-00001081");
					list2.add("AI-00001082");
					list2.add("AI-00001083");
					list2.add("AI-00001084");
					list2.add("AI-00001085");
					list2.add("AI-00001086");
					list2.add("AI-00001074");
					flag = getSign(list1, list2);
					if (!flag) {
						list1.clear();
						list2.clear();
						list1.add("AI-00001069");
						list2.add("AI-00001072");
						list2.add("AI-00001073");
						list2.add("AI-00001070");
						list2.add("AI-00001075");
						list2.add("AI-00001076");
						list2.add("AI-00001077");
						list2.add("AI-00001078");
						list2.add("AI-00001079");
						list2.add("AI-00001080");
						list2.add("AI-00001081");
						list2.add("AI-00001082");
						list2.add("AI-00001083");
						list2.add("AI-00001084");
						list2.add("AI-00001085");
						list2.add("AI-00001086");
						list2.add("AI-00001074");
						flag = getSign(list1, list2);
						if (!flag) {
							list1.clear();
							list2.clear();
							list1.add("AI-00001070");
							list2.add("AI-00001062");
							list2.add("AI-00001063");
							list2.add("AI-00001075");
							list2.add("AI-00001076");
							list2.add("AI-00001077");
							list2.add("AI-00001078");
							list2.add("AI-00001079");
							list2.add("AI-00001080");
							list2.add("AI-00001081");
							list2.add("AI-00001082");
							list2.add("AI-00001083");
							list2.add("AI-00001084");
							list2.add("AI-00001085");
							list2.add("AI-00001086");
							list2.add("AI-00001074");
							flag = getSign(list1, list2);
							if (!flag) {
								list1.clear();
								list2.clear();
								list1.add("AI-00001062");
								list1.add("AI-00001063");
								list2.add("AI-00001075");
								list2.add("AI-00001076");
								list2.add("AI-00001077");
								list2.add("AI-00001078");
								list2.add("AI-00001079");
								list2.add("AI-00001080");
								list2.add("AI-00001081");
								list2.add("AI-00001082");
								list2.add("AI-00001083");
								list2.add("AI-00001084");
								list2.add("AI-00001085");
								list2.add("AI-00001086");
								list2.add("AI-00001074");
								// Here list1 holds two codes. Values for both AI-00001062 and
								// AI-00001063 are enough by themselves, since getSign's count1
								// reaches 2.
								flag = getSign(list1, list2);
								if (!flag) {
									list1.clear();
									list2.clear();
									list1.add("AI-00001075");
									list1.add("AI-00001076");
									list1.add("AI-00001077");
									list1.add("AI-00001078");
									list1.add("AI-00001079");
									list2.add("AI-00001080");
									list2.add("AI-00001081");
									list2.add("AI-00001082");
									list2.add("AI-00001083");
									list2.add("AI-00001084");
									list2.add("AI-00001085");
									list2.add("AI-00001086");
									flag = getSign(list1, list2);
									if (!flag) {
										list1.clear();
										list2.clear();
										list1.add("AI-00001080");
										list1.add("AI-00001081");
										list1.add("AI-00001082");
										list1.add("AI-00001083");
										list1.add("AI-00001084");
										list2.add("AI-00001085");
										list2.add("AI-00001086");
										flag = getSign(list1, list2);
										if (!flag) {
											list1.clear();
											list2.clear();
											list1.add("AI-00001100");
											list1.add("AI-00001101");
											list2.add("AI-00001102");
											list2.add("AI-00001103");
											flag = getSign(list1, list2);
											if (!flag) {
												list1.clear();
												list2.clear();
												list1.add("AI-00001102");
												list2.add("AI-00001103");
												flag = getSign(list1, list2);
												if (!flag) {
													list1.clear();
													list2.clear();
													list1.add("AI-00001094");
													list1.add("AI-00001095");
													list1.add("AI-00001096");
													list2.add("AI-00001097");
													list2.add("AI-00001098");
													list2.add("AI-00001099");
													flag = getSign(list1, list2);
													if (!flag) {
														list1.clear();
														list2.clear();
														list1.add("AI-00001104");
														list1.add("AI-00001105");
														list1.add("AI-00001106");
														list2.add("AI-00001107");
														list2.add("AI-00001108");
														list2.add("AI-00001109");
														list2.add("AI-00001110");
														list2.add("AI-00001112");
														list2.add("AI-00001111");
														flag = getSign(list1,
																list2);
														if (!flag) {
															list1.clear();
															list2.clear();
															list1.add("AI-00001108");
															list2.add("AI-00001112");
															list2.add("AI-00001111");
															list2.add("AI-00001109");
															list2.add("AI-00001110");
															flag = getSign(
																	list1,
																	list2);
															if (!flag) {
																list1.clear();
																list2.clear();
																list1.add("AI-00000651");
																list2.add("AI-00001110");
																list2.add("AI-00001112");
																list2.add("AI-00001111");
																// This pair and the next share the single list1 code
																// AI-00000651, so list2 is their only difference.
																flag = getSign(
																		list1,
																		list2);
																if (!flag) {
																	list1.clear();
																	list2.clear();
																	list1.add("AI-00000651");
																	list2.add("AI-00001112");
																	list2.add("AI-00001111");
																	flag = getSign(
																			list1,
																			list2);
																	if (!flag) {
																		list1.clear();
																		list2.clear();
																		list1.add("AI-00001087");
																		list1.add("AI-00001088");
																		list1.add("AI-00001089");
																		list1.add("AI-00001091");
																		list1.add("AI-00001092");
																		list2.add("AI-00001090");
																		list2.add("AI-00001093");
																		list2.add("AI-00001096");
																		list2.add("AI-00001105");
																		list2.add("AI-00001106");
																		list2.add("AI-00001065");
																		list2.add("AI-00001078");
																		list2.add("AI-00001079");
																		list2.add("AI-00001099");
																		// list1 has five codes and list2 has nine; two
																		// recorded list1 codes, or one from each list, make
																		// this pair true.
																		flag = getSign(
																				list1,
																				list2);
																		if (!flag) {
																			list1.clear();
																			list2.clear();
																			list1.add("AI-00001090");
																			list2.add("AI-00001087");
																			list2.add("AI-00001088");
																			list2.add("AI-00001089");
																			list2.add("AI-00001091");
																			list2.add("AI-00001092");
																			list2.add("AI-00001093");
																			list2.add("AI-00001105");
																			list2.add("AI-00001106");
																			list2.add("AI-00001065");
																			list2.add("AI-00001078");
																			list2.add("AI-00001079");
																			list2.add("AI-00001099");
																			flag = getSign(
																					list1,
																					list2);
																			if (!flag) {
																				list1.clear();
																				list2.clear();
																				list1.add("AI-00001105");
																				list1.add("AI-00001106");
																				list2.add("AI-00001087");
																				list2.add("AI-00001088");
																				list2.add("AI-00001089");
																				list2.add("AI-00001091");
																				list2.add("AI-00001092");
																				list2.add("AI-00001090");
																				list2.add("AI-00001093");
																				list2.add("AI-00001096");
																				list2.add("AI-00001065");
																				list2.add("AI-00001078");
																				list2.add("AI-00001079");
																				list2.add("AI-00001099");
																				flag = getSign(
																						list1,
																						list2);
																				if (!flag) {
																					list1.clear();
																					list2.clear();
																					list1.add("AI-00001065");
																					list2.add("AI-00001087");
																					list2.add("AI-00001088");
																					list2.add("AI-00001089");
																					list2.add("AI-00001091");
																					list2.add("AI-00001092");
																					list2.add("AI-00001090");
																					list2.add("AI-00001093");
																					list2.add("AI-00001096");
																					list2.add("AI-00001105");
																					list2.add("AI-00001106");
																					list2.add("AI-00001078");
																					list2.add("AI-00001079");
																					list2.add("AI-00001099");
																					flag = getSign(
																							list1,
																							list2);
																					if (!flag) {
																						list1.clear();
																						list2.clear();
																						list1.add("AI-00001078");
																						list1.add("AI-00001079");
																						list2.add("AI-00001087");
																						list2.add("AI-00001088");
																						list2.add("AI-00001089");
																						list2.add("AI-00001091");
																						list2.add("AI-00001092");
																						list2.add("AI-00001090");
																						list2.add("AI-00001096");
																						list2.add("AI-00001105");
																						list2.add("AI-00001106");
																						list2.add("AI-00001065");
																						list2.add("AI-00001099");
																						list2.add("AI-00001093");
																						flag = getSign(
																								list1,
																								list2);
																						if (!flag) {
																							list1.clear();
																							list2.clear();
																							list1.add("AI-00001061");
																							list2.add("AI-00001087");
																							list2.add("AI-00001088");
																							list2.add("AI-00001089");
																							list2.add("AI-00001091");
																							list2.add("AI-00001092");
																							list2.add("AI-00001090");
																							list2.add("AI-00001096");
																							list2.add("AI-00001105");
																							list2.add("AI-00001106");
																							list2.add("AI-00001065");
																							list2.add("AI-00001078");
																							list2.add("AI-00001079");
																							list2.add("AI-00001009");
																							flag = getSign(
																									list1,
																									list2);
																							if (!flag) {
																								list1.clear();
																								list2.clear();
																								list1.add("AI-00001009");
																								list2.add("AI-00001087");
																								list2.add("AI-00001088");
																								list2.add("AI-00001089");
																								list2.add("AI-00001091");
																								list2.add("AI-00001092");
																								list2.add("AI-00001090");
																								list2.add("AI-00001061");
																								list2.add("AI-00001096");
																								list2.add("AI-00001105");
																								list2.add("AI-00001106");
																								list2.add("AI-00001078");
																								list2.add("AI-00001079");
																								list2.add("AI-00001065");
																								// Last pair in the chain; its result becomes the
																								// method's result.
																								flag = getSign(
																										list1,
																										list2);
																							}

																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// false only when all twenty-three pairs return false.
		return flag;
	}

	// 第一组有两种及以上在用，或两组各有一种在用，即视为合用
	private boolean getSign(List<String> list1, List<String> list2) {
		// Reads the inherited itemValuesLatest field directly, not through getItemValuesLatest().
		boolean flag = false;
		int count1 = 0;
		int count2 = 0;
		for (String s1 : list1) {
			String item_1 = itemValuesLatest.get(s1);
			if (!TextUtils.isEmpty(item_1)) {
				count1++;
			}
		}
		// With two or more list1 codes recorded, the result is true and list2 is never scanned.
		if (count1 >= 2) {
			flag = true;
		} else {
			for (String s2 : list2) {
				String item_2 = itemValuesLatest.get(s2);
				if (!TextUtils.isEmpty(item_2)) {
					count2++;
				}
			}
			// Values found only in list2 are not enough. Example: list1 with no recorded code and
			// list2 with three gives count1 = 0, so the pair is false.
			if (count1 >= 1 && count2 >= 1) {
				flag = true;
			}
		}
		return flag;
	}
}
