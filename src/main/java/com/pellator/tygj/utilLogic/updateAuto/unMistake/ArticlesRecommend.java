/*
 * Builds article recommendations as a two-level map. The outer key is a category, the inner key is
 * a group label from changeGroup, and the values are article titles without duplicates. An article
 * is considered only when one of its semicolon-separated condition names is in
 * getManagerDiseaseSet. Its category is a fixed system name when get_system_articles recognises
 * the title, otherwise the disease alias from MyDiseaseUtil, or "推荐" when neither yields a name.
 */
package com.pellator.tygj.utilLogic.updateAuto.unMistake;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.ArticlesContiations;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.MyDiseaseUtil;
import com.pellator.tygj.utilLogic.updateAuto.BaseUpdateAuto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * <p>
 * Description:文章推荐
 */

public class ArticlesRecommend extends BaseUpdateAuto implements ILogic {
	/**
	 * These are the outer keys returned by get_system_articles. For those titles they replace the
	 * per-disease aliases, so one article lands under a single category.
	 */
	public static final String DISEASE_ARTERIOSCLEROSIS = "动脉硬化"; // 动脉硬化
	public static final String DISEASE_METABOLIC_DISORDERS = "代谢紊乱"; // 代谢紊乱
	public static final String DISEASE_NEUROPATHY = "神经病变"; // 神经病变
	public static final String DISEASE_MICROANGIOPATHY = "微血管病变"; // 微血管病变

	public HashMap<String, HashMap<String, ArrayList<String>>> getDiseaseEducation(List<ArticlesContiations> src) {
		HashMap<String, HashMap<String, ArrayList<String>>> hashMap = new HashMap<String, HashMap<String, ArrayList<String>>>();
		// 获取管理的疾病
		HashSet<String> hashSetDiseaseAll = getManagerDiseaseSet();
		for (ArticlesContiations articlesContiation : src) {
			// OR test against the managed set with exact, untrimmed names; an article with no
			// managed name is skipped whole.
			boolean existContiationForor = isExistContiationForor(articlesContiation, hashSetDiseaseAll);
			if (existContiationForor) {
				String[] diseaseNames = articlesContiation.getContiationList().split(";");
				String articlesTitle = articlesContiation.getArticlesTitle();
				// Looked up once per article; when non-null it becomes the key for every matching
				// name.
				String system_articles_title = get_system_articles(articlesTitle);
				HashMap<String, ArrayList<String>> maps;
				ArrayList<String> childs;

				for (String diseaseNameAll : diseaseNames) {
					// Empty pieces, such as the first one of ";A", pass as well as managed names;
					// unmanaged names in the same article add nothing.
					if (TextUtils.isEmpty(diseaseNameAll) || hashSetDiseaseAll.contains(diseaseNameAll)) {

						String diseaseName;
						if (TextUtils.isEmpty(system_articles_title)) {
							diseaseName = MyDiseaseUtil.getDiseaseAlias(diseaseNameAll);
						} else {
							diseaseName = system_articles_title;
						}

						// With no system name and no alias, the title is filed under "推荐" in its
						// group and the loop moves to the next name.
						if (TextUtils.isEmpty(diseaseName)) {
							if (!TextUtils.isEmpty(articlesTitle)) {
								maps = hashMap.get("推荐");
								if (maps == null) {
									maps = new HashMap<String, ArrayList<String>>();
									hashMap.put("推荐", maps);
								}
								childs = maps.get(changeGroup(articlesContiation.getGroupNumber()));
								if (childs == null) {
									childs = new ArrayList<String>();
									maps.put(changeGroup(articlesContiation.getGroupNumber()), childs);
								}
								if (!isHave(articlesTitle, childs)) {
									childs.add(articlesTitle);
								}
							}
							continue;
						}

						maps = hashMap.get(diseaseName);
						if (maps != null) {
							// 存在
							childs = maps.get(changeGroup(articlesContiation.getGroupNumber()));
							if (childs != null) {// 存在分组
								// In an existing group only a null title is rejected, while the
								// new-group paths reject both null and "".
								if (articlesTitle != null && !isHave(articlesTitle, childs)) {// 不存在这篇文章
									childs.add(articlesTitle);
								}
							} else {
								if (!TextUtils.isEmpty(articlesTitle)) {
									childs = new ArrayList<String>();
									childs.add(articlesTitle);
									maps.put(changeGroup(articlesContiation.getGroupNumber()), childs);
								}
							}
						} else {
							if (!TextUtils.isEmpty(articlesTitle)) {
								// Both branches store under the same key, because diseaseName
								// already equals system_articles_title whenever that is non-empty.
								if (!TextUtils.isEmpty(system_articles_title)) {
									maps = new HashMap<String, ArrayList<String>>();
									childs = new ArrayList<String>();
									childs.add(articlesTitle);
									maps.put(changeGroup(articlesContiation.getGroupNumber()), childs);
									hashMap.put(system_articles_title, maps);
								} else {
									maps = new HashMap<String, ArrayList<String>>();
									childs = new ArrayList<String>();
									childs.add(articlesTitle);
									maps.put(changeGroup(articlesContiation.getGroupNumber()), childs);
									hashMap.put(diseaseName, maps);
								}
							}
						}
					}

				}
			}
		}
		return hashMap;
	}

	/**
	 * 获取默认或者系统文章名字
	 * 
	 * @param articlesTitle
	 * @return
	 */
	private String get_system_articles(String articlesTitle) {
		// Any title outside these lists, null included, gives null, which sends the caller to the
		// alias lookup.
		if ("一图了解动脉硬化".equals(articlesTitle) || "大血管病管理核心".equals(articlesTitle) || "动脉硬化管理核心".equals(articlesTitle)
				|| "大血管病治疗重点".equals(articlesTitle) || "动脉硬化治疗重点".equals(articlesTitle)) {
			articlesTitle = DISEASE_ARTERIOSCLEROSIS;
		} else if ("带你认识代谢紊乱".equals(articlesTitle) || "代谢紊乱管理核心".equals(articlesTitle) || "代谢紊乱治疗重点".equals(articlesTitle)) {
			articlesTitle = DISEASE_METABOLIC_DISORDERS;
		} else if ("一图了解糖尿病神经病变".equals(articlesTitle) || "神经病变管理核心".equals(articlesTitle) || "神经病变治疗重点".equals(articlesTitle)) {
			articlesTitle = DISEASE_NEUROPATHY;
		} else if ("带你认识微血管病".equals(articlesTitle) || "微血管病管理核心".equals(articlesTitle) || "微血管病治疗重点".equals(articlesTitle)) {
			articlesTitle = DISEASE_MICROANGIOPATHY;
		} else {
			articlesTitle = null;
		}
		return articlesTitle;
	}

	/**
	 * 是否有这个词语
	 * 
	 * @param src
	 * @param srcs
	 * @return
	 */
	public boolean isHave(String src, List<String> srcs) {
		// Linear equals scan; list elements are never null because every add path checks the title
		// first.
		for (String string : srcs) {
			if (string.equals(src)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * 转换分组
	 * 
	 * @param groupNumber 原来分组（数字做为标记）
	 * @return
	 */
	public String changeGroup(Integer groupNumber) {
		// 1 gives "疾病必读", 2 gives "更多知识", and null or any other number, e.g. 3, gives "无组号".
		if (groupNumber == null) {
			return "无组号";
		} else if (("" + groupNumber).equals("1")) {
			return "疾病必读";
		} else if (("" + groupNumber).equals("2")) {
			return "更多知识";
		} else {
			return "无组号";
		}
	}

}
