/*
 * Builds the osteoporosis behaviour-question list for a customer. getBehQues feeds the inherited
 * latest and history values to a Gzss to get disease labels. getQuestion_beh adds fixed entries
 * for each matching label group, then adds four fall-risk entries based on label and age.
 * getBehQuesMap stores the given item map before that build runs. Entries are keyed by item code,
 * so overlapping groups merge.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GzssOptionNew extends BaseBackOptionNew {

	/**
	 * Assigned by getBehQuesMap and returned by getItemValuesLatestObj; it is null before that
	 * call.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;
	
	/**
	 * 获取骨质疏松后台行为问题
	 */
	private  BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		HashMap<String, String[]> hashMapIcon = new HashMap<>();
		//危重患者
		boolean isWzhz = isHave("骨质疏松高危", xzDiseases)
				|| isHave("骨质疏松？", xzDiseases);
		if (isWzhz) {// 危重患者
			hashMapIcon.put("AI-00000999",
					new String[] { "AI-00000999", "喝浓茶、咖啡", "经常", "false" });//喝浓茶、咖啡
			hashMapIcon.put("AI-00001000",
					new String[] { "AI-00001000", "喝碳酸饮料", "经常", "false" });//喝碳酸饮料
			hashMapIcon.put("AI-00000874",
					new String[] { "AI-00000874", "吃甜食", "经常", "false" });//吃甜食
			hashMapIcon.put("AI-00000997",
					new String[] { "AI-00000997", "很少晒太阳", "部分改正", "false" });//很少晒太阳
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });//饮酒
		}
		//贫困患者
		boolean isPkhz = 
				isHave("骨量减少", xzDiseases)
				|| isHave("骨量减少！", xzDiseases)
				|| isHave("骨质疏松", xzDiseases)
				|| isHave("骨质疏松！", xzDiseases)
				|| isHave("严重骨质疏松", xzDiseases)
				|| isHave("严重骨质疏松！", xzDiseases);
		// Checked independently of the first group, so both can add entries; shared codes use
		// identical arrays.
		if (isPkhz) {// 贫困患者
			hashMapIcon.put("AI-00000999",
					new String[] { "AI-00000999", "喝浓茶、咖啡", "经常", "false" });//喝浓茶、咖啡
			hashMapIcon.put("AI-00001000",
					new String[] { "AI-00001000", "喝碳酸饮料", "经常", "false" });//喝碳酸饮料
			hashMapIcon.put("AI-00000874",
					new String[] { "AI-00000874", "吃甜食", "经常", "false" });//吃甜食
			hashMapIcon.put("AI-00001466",
					new String[] { "AI-00001466", "提物猛起", "经常", "false" });//提物猛起

			hashMapIcon.put("AI-00000997",
					new String[] { "AI-00000997", "很少晒太阳", "部分改正", "false" });//很少晒太阳

			// Calcium and vitamin D entries belong only to this second group.
			hashMapIcon.put("AI-00001613",
					new String[] { "AI-00001613", "未服用钙", "是", "false" });//未服用钙
			hashMapIcon.put("AI-00001614",
					new String[] { "AI-00001614", "未服用维生素D", "是", "false" });//未服用维生素D

			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });//饮酒
		}
		// 骨质疏松且年龄大于60岁，或严重骨质疏松，增加防摔倒行为问题
		String ageStr = itemValuesLatest.get("AI-00000388");
		// Stays 0 when item AI-00000388 is null or empty, which fails both age-limited tests
		// below.
		int age = 0;
		if (!TextUtils.isEmpty(ageStr)) {
			age = AgeUtil.getAge(ageStr);
		}
		// The plain and "！" osteoporosis labels need an age of at least 61: age 60 adds nothing,
		// 61 adds the four fall entries. Either severe label adds them at any age, even when age
		// stayed 0.
		if ((isHave("骨质疏松", xzDiseases) && age >= 61)
				||(isHave("骨质疏松！", xzDiseases) && age >= 61)
				||(isHave("严重骨质疏松", xzDiseases))
				||(isHave("严重骨质疏松！", xzDiseases))){//骨质疏松
			// All four fall entries share the same answer text and the "true" flag; because the
			// map is keyed by code, they sit alongside whatever entries the groups above already
			// added.
			hashMapIcon.put("AI-00001540",
					new String[] { "AI-00001540", "卫生间没有安全扶手", "骨质疏松最怕摔倒", "true" });//卫生间没有安全扶手
			hashMapIcon.put("AI-00001541",
					new String[] { "AI-00001541", "浴室没有铺防滑垫", "骨质疏松最怕摔倒", "true" });//浴室没有铺防滑垫
			hashMapIcon.put("AI-00001542",
					new String[] { "AI-00001542", "桌椅有滑轮未固定", "骨质疏松最怕摔倒", "true" });//桌椅有滑轮未固定
			hashMapIcon.put("AI-00001543",
					new String[] { "AI-00001543", "地上有裸露的电线", "骨质疏松最怕摔倒", "true" });//地上有裸露的电线

		}
		return getBackAllQuestionBenNew(hashMapIcon);
	}

	

	public BackAllQuestionBeanNew getBehQues() {
		Gzss pdxz = new Gzss();
		pdxz.setItemValuesLatest(itemValuesLatest);
		pdxz.setItemValueHistory(itemValueHistory);
		String[] xzDiseases = pdxz.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Gzss pdxz = new Gzss();
		Set<String> historyParams = pdxz.getHistoryParams();
		// The Gzss here is new with no values set; a null set becomes an empty one.
		if (historyParams == null) {
			historyParams = new HashSet<String>();
		}
		return historyParams;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
		return itemValuesLatestObj;
	}

	@Override
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}

	@Override
	public BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
		// Stored before getBehQues so that getItemValuesLatestObj returns this map during the
		// build.
		this.itemValuesLatestObj=itemValuesLatestObj;
		return getBehQues();
	}
}
