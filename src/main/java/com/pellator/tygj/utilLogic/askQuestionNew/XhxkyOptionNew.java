/*
 * Builds the behaviour-question options for the peptic-ulcer case. getBehQuesMap first records the
 * caller's latest-value map for getItemValuesLatestObj. getBehQues then loads the inherited latest
 * and history values into an Xhxky and asks it for its managed disease labels. getQuestion_beh
 * maps those labels to a fixed set of thirteen options and hands them to the base-class builder.
 * No start date is supplied, and the end date comes from the base class.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Xhxky;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 消化性溃疡问题及必选信息选项
 *
 */
public class XhxkyOptionNew extends BaseBackOptionNew {

	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	/**
	 *消化性溃疡问题及必选信息选项
	 * @param xzDiseases 病种集合
	 * @return 返回行为问题选项
	 */
	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases)
	{
		// The map stays empty unless one of the three ulcer labels is present, so patients without
		// them get no options.
		HashMap<String, String[]> hashMapIcon=new HashMap<String, String[]>();
		// The plain label and both helicobacter variants, which end in '！', all select the
		// identical option list.
		if(isHave("消化性溃疡",xzDiseases)||isHave("消化性溃疡有幽门螺旋杆菌！",xzDiseases)||isHave("消化性溃疡无幽门螺旋杆菌！",xzDiseases)){
			// Each array holds the item code (also used as the map key), the behaviour text, a
			// value, and a true or false flag.
			hashMapIcon.put("AI-00000940", new String[]{"AI-00000940","熬夜（超过12点不睡觉）","经常","false"});
			hashMapIcon.put("AI-00000939", new String[]{"AI-00000939","不良情绪（焦虑、紧张、抑郁）","经常","false"});
			hashMapIcon.put("AI-00000959", new String[]{"AI-00000959","过度劳累，休息半小时不能缓解","经常","false"});
			hashMapIcon.put("AI-00000999", new String[]{"AI-00000999","喝浓茶、咖啡","经常","false"});
			hashMapIcon.put("AI-00000913", new String[]{"AI-00000913","暴饮暴食","经常","false"});
			hashMapIcon.put("AI-00001001", new String[]{"AI-00001001","吃辛辣食物","经常","false"});
			hashMapIcon.put("AI-00001468", new String[]{"AI-00001468","吃粗纤维或较硬的食物","经常","false"});
			hashMapIcon.put("AI-00001474", new String[]{"AI-00001474","吃生冷食物","经常","false"});
			hashMapIcon.put("AI-00001469", new String[]{"AI-00001469","吃滚烫食物","经常","false"});
			hashMapIcon.put("AI-00001470", new String[]{"AI-00001470","饮食不规律（饥一顿饱一顿）","经常","false"});
			// Unlike the neighbouring diet options, eating speed carries the value 部分改正 rather
			// than 经常.
			hashMapIcon.put("AI-00000914", new String[]{"AI-00000914","吃饭快（＜10分钟）","部分改正","false"});
			hashMapIcon.put("AI-00000958", new String[]{"AI-00000958","吸烟","吸烟","true"});
			hashMapIcon.put("AI-00000891", new String[]{"AI-00000891","饮酒","饮酒","true"});
		}
		return this.getBackAllQuestionBenNew(hashMapIcon);
	}

	/**
	 *获得消化性溃疡问题及必选信息选项
	 * @return 返回行为问题选项
	 */
	public BackAllQuestionBeanNew getBehQues() {
		Xhxky pepticUlcerDisease = new Xhxky ();
		pepticUlcerDisease.setItemValuesLatest(itemValuesLatest);
		pepticUlcerDisease.setItemValueHistory(itemValueHistory);
        // The result depends on the inherited value maps already being set on this object.
        String[] xzDiseases = pepticUlcerDisease.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Xhxky pepticUlcerDisease = new Xhxky();
		// A fresh Xhxky with no values loaded is enough here, because only its parameter set is
		// read.
		Set<String> set  = pepticUlcerDisease.getHistoryParams();
		// Callers never receive null; a null result from Xhxky becomes an empty set.
		if(set==null) set = new HashSet<String>();
        return set;
	}

	@Override
	public String getStartDateHistory() {
		// No start date is given for history, unlike the end date, which is delegated to the base
		// class.
		return null;
	}

	@Override
	protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
		return this.itemValuesLatestObj;
	}

	@Override
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}

	@Override
	public BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatest) {
		this.itemValuesLatestObj = itemValuesLatest;
		return getBehQues();
	}

}
