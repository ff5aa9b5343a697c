/*
 * Builds the daily behaviour questionnaire for diabetic kidney disease. getBehQuesMap stores the
 * values sent from the Android client, then calls getBehQues. getBehQues has a Tnbsb instance
 * derive the managed disease labels from the inherited latest and historical item values.
 * getQuestion_beh turns those labels into question entries and passes them to the inherited
 * getBackAllQuestionBenNew. Each entry is a string array whose first element repeats its map key,
 * followed by a question text, an option text and a "true"/"false" flag.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 生成日常问询内容-糖尿病肾病行为问卷
 */
public class SbBackOptionNew extends BaseBackOptionNew{
	//存储安卓端传过来的
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	//3获取行为类问诊问题
	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases){
		// Entries are keyed by item code, so a question selected by several matching labels
		// appears only once, and the last put for a key wins.
		HashMap<String, String[]> hashMapIcon = new HashMap<String, String[]>();//项目中所需要问的项目

		//单项指标分析
		if(isHave("糖尿病肾病高危", xzDiseases)||isHave("糖尿病肾病？", xzDiseases)){
			hashMapIcon.put("AI-00000998",new String[]{"AI-00000998","吃盐多","部分改正","true"});
			hashMapIcon.put("AI-00000958",new String[]{"AI-00000958","吸烟","吸烟","true"});
			hashMapIcon.put("AI-00000891",new String[]{"AI-00000891","饮酒","饮酒","true"});
		}
		if(isHave("糖尿病肾病", xzDiseases)
				||isHave("糖尿病肾病3期！", xzDiseases)
				||isHave("糖尿病肾病3期", xzDiseases)
				||isHave("糖尿病肾病4期！", xzDiseases)
				||isHave("糖尿病肾病4期", xzDiseases)
				||isHave("糖尿病肾病5期！", xzDiseases)
				||isHave("糖尿病肾病5期", xzDiseases)
				){
			hashMapIcon.put("AI-00000959",new String[]{"AI-00000959","过度劳累，休息半小时不能缓解","经常","false"});
			// Only this entry carries a fifth element, "N".
			hashMapIcon.put("AI-00000238",new String[]{"AI-00000238","不规律服用降压药","是","false","N"});
			hashMapIcon.put("AI-00001609",new String[]{"AI-00001609","未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。","是","false"});
			
			hashMapIcon.put("AI-00001534",new String[]{"AI-00001534","剧烈运动","是","false"});
			hashMapIcon.put("AI-00000461",new String[]{"AI-00000461","服用损害肾脏的药物","是","false"});

			//只要该患者是已经患了糖尿病肾病的，以下内容都要问
			hashMapIcon.put("AI-00000998",new String[]{"AI-00000998","吃盐多","部分改正","true"});
			hashMapIcon.put("AI-00000958",new String[]{"AI-00000958","吸烟","吸烟","true"});
			hashMapIcon.put("AI-00000891",new String[]{"AI-00000891","饮酒","饮酒","true"});
		}
		
		//尿毒症
		if(isHave("尿毒症", xzDiseases)||isHave("尿毒症！", xzDiseases)){
			hashMapIcon.put("AI-00001617",new String[]{"AI-00001617","不按时透析","是","true"});
			// If a kidney-disease label and a uraemia label both match, AI-00000461 is first
			// stored above with flag "false" and then replaced here by the "true" version.
			hashMapIcon.put("AI-00000461",new String[]{"AI-00000461","服用损害肾脏的药物","是","true"});
			
		}
		
		return this.getBackAllQuestionBenNew(hashMapIcon);
	}
	
	public BackAllQuestionBeanNew getBehQues(){
		//判断用户所属疾病-管理
		//管理疾病
		String[] xzDiseases=null;
		// The condition is constant, so the Tnbsb lookup runs on every call.
		if(true){
		   Tnbsb disease=new Tnbsb();//判断所属疾病类
		   // Tnbsb reads the inherited itemValuesLatest and itemValueHistory, so both must be
		   // filled before getBehQues is called.
		   disease.setItemValuesLatest(this.itemValuesLatest);
		   disease.setItemValueHistory(this.itemValueHistory);
           xzDiseases=disease.getManagerDiseases();
		}
		//获取行为类问诊问题
		return getQuestion_beh(xzDiseases);
	}
	
	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public Set<String> getHistoryParams() {
		Tnbsb disease=new Tnbsb();
		Set<String> set=disease.getHistoryParams();
		// Returns an empty set instead of null when Tnbsb reports no history parameters.
		if(set==null){
			set=new HashSet<String>();
		}
		return set;
	}

	@Override
	protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
		return itemValuesLatestObj;
	}

	@Override
	public String getEndDateHistory(){
		//获取行为项结束时间
		return super.getEndDateHistory();
	}

	@Override
	public BackAllQuestionBeanNew getBehQuesMap(
			HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
		// Stored before getBehQues runs, so getItemValuesLatestObj returns this call's map while
		// the questionnaire is built.
		this.itemValuesLatestObj=itemValuesLatestObj;
		return this.getBehQues();
	}
}
