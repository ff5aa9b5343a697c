/*
 * judgSameMistake finds combinations of antidiabetic drugs from the same class. It walks a fixed
 * table of code groups, matches each group's two columns against the archive codes of the drugs in
 * use, and builds one warning bean per distinct set of clashing names. The names from all warnings
 * are kept for getMyMname, so that getter reflects only the latest call.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.bean.MedicationMistakeBean;
import com.pellator.tygj.db.entity.ProductProperty;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 同类降糖药合用判断：找出在用药品中属于同一类、不能合用的药
 */
public class MySameDrugUtil {

	/**
	 * 与 Drug.isCongenerMedicine 相同的分组（档案项编号 AI-0000xxxx 的数字部分）。每组两列：
	 * 第一列有两种及以上在用，或两列各有一种在用，即视为同类合用。
	 */
	private static final int[][][] GROUPS = {
			{ { 1062, 1063, 1064, 1065 }, { 1071, 1069, 1070, 1066, 1067, 1068, 1072, 1073, 1075, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1084, 1085, 1086, 1074 } },
			{ { 1071 }, { 1069, 1070, 1066, 1067, 1068, 1072, 1073, 1075, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1084, 1085, 1086, 1074 } },
			{ { 1066 }, { 1069, 1070, 1072, 1073, 1075, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1084, 1085, 1086, 1074, 1067, 1068 } },
			{ { 1067, 1068 }, { 1069, 1070, 1072, 1073, 1075, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1084, 1085, 1086, 1074 } },
			{ { 1069 }, { 1072, 1073, 1070, 1075, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1084, 1085, 1086, 1074 } },
			{ { 1070 }, { 1062, 1063, 1075, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1084, 1085, 1086, 1074 } },
			{ { 1062, 1063 }, { 1075, 1076, 1077, 1078, 1079, 1080, 1081, 1082, 1083, 1084, 1085, 1086, 1074 } },
			{ { 1075, 1076, 1077, 1078, 1079 }, { 1080, 1081, 1082, 1083, 1084, 1085, 1086 } },
			{ { 1080, 1081, 1082, 1083, 1084 }, { 1085, 1086 } },
			{ { 1100, 1101 }, { 1102, 1103 } },
			{ { 1102 }, { 1103 } },
			{ { 1094, 1095, 1096 }, { 1097, 1098, 1099 } },
			{ { 1104, 1105, 1106 }, { 1107, 1108, 1109, 1110, 1112, 1111 } },
			{ { 1108 }, { 1112, 1111, 1109, 1110 } },
			{ { 651 }, { 1110, 1112, 1111 } },
			{ { 651 }, { 1112, 1111 } },
			{ { 1087, 1088, 1089, 1091, 1092 }, { 1090, 1093, 1096, 1105, 1106, 1065, 1078, 1079, 1099 } },
			{ { 1090 }, { 1087, 1088, 1089, 1091, 1092, 1093, 1105, 1106, 1065, 1078, 1079, 1099 } },
			{ { 1105, 1106 }, { 1087, 1088, 1089, 1091, 1092, 1090, 1093, 1096, 1065, 1078, 1079, 1099 } },
			{ { 1065 }, { 1087, 1088, 1089, 1091, 1092, 1090, 1093, 1096, 1105, 1106, 1078, 1079, 1099 } },
			{ { 1078, 1079 }, { 1087, 1088, 1089, 1091, 1092, 1090, 1096, 1105, 1106, 1065, 1099, 1093 } },
			{ { 1061 }, { 1087, 1088, 1089, 1091, 1092, 1090, 1096, 1105, 1106, 1065, 1078, 1079, 1099 } },
			{ { 1099 }, { 1087, 1088, 1089, 1091, 1092, 1090, 1061, 1096, 1105, 1106, 1078, 1079, 1065 } } };

	/**
	 * 最近一次 judgSameMistake 找到的、同类合用的我的药品名
	 */
	private List<String> myMname = new ArrayList<String>();

	/**
	 * Returns an empty list until judgSameMistake has run. After that it is the list built at the
	 * end of the latest call, which each call replaces rather than clears.
	 */
	public List<String> getMyMname() {
		return myMname;
	}

	/**
	 * 按分组检查在用药品，每种同类合用给出一条误区，如 "【A、B】属同类降糖药，不宜合用"。
	 * 同一组药品只报一次。
	 */
	public List<MedicationMistakeBean> judgSameMistake(List<ProductProperty> usedList) {
		List<MedicationMistakeBean> mistakes = new ArrayList<MedicationMistakeBean>();
		Set<String> names = new LinkedHashSet<String>();
		// contains compares sets by equality, so the same names found again by a later group are
		// recognised. For example, drugs coded 651 and 1111 match both the {651}/{1110,1112,1111}
		// group and the {651}/{1112,1111} group, but only the first produces a warning.
		List<Set<String>> reported = new ArrayList<Set<String>>();
		// A null list yields no warnings and an empty myMname.
		if (usedList != null) {
			for (int[][] group : GROUPS) {
				List<String> hit1 = namesOf(usedList, group[0]);
				List<String> hit2 = namesOf(usedList, group[1]);
				// Column one needs two hits on its own, or one hit plus a partner in column two;
				// hits only in column two never trigger. For example, with codes 1062 and 1071 in
				// use, the first group gives one hit in each column, so a warning is made.
				if (hit1.size() >= 2 || (hit1.size() >= 1 && hit2.size() >= 1)) {
					// Column-one names come first, then column-two names, each in usedList order,
					// and the message keeps that order.
					Set<String> same = new LinkedHashSet<String>(hit1);
					same.addAll(hit2);
					if (reported.contains(same)) {
						continue;
					}
					reported.add(same);
					names.addAll(same);
					MedicationMistakeBean bean = new MedicationMistakeBean();
					bean.setMistake("【" + join(same) + "】属同类降糖药，不宜合用");
					mistakes.add(bean);
				}
			}
		}
		// The list is a fresh copy in first-seen order, and a name shared by several warnings
		// appears once.
		myMname = new ArrayList<String>(names);
		return mistakes;
	}

	/**
	 * Returns the names of used products whose archive code equals one of codes, in usedList
	 * order. The break stops a product from being added twice for one column.
	 */
	private List<String> namesOf(List<ProductProperty> usedList, int[] codes) {
		List<String> list = new ArrayList<String>();
		for (ProductProperty pp : usedList) {
			for (int code : codes) {
				// Each number is rebuilt into the stored form, so 1062 becomes "AI-00001062". A
				// product with a null code never matches.
				if (String.format("AI-%08d", code).equals(pp.getArchiveItemCode())) {
					list.add(pp.getName());
					break;
				}
			}
		}
		return list;
	}

	private String join(Set<String> names) {
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			// The separator goes only between names, so {A, B} joins to "A、B".
			if (sb.length() > 0) {
				sb.append("、");
			}
			sb.append(name);
		}
		return sb.toString();
	}
}
