/*
 * Builds the daily sleep behaviour questionnaire. getBehQuesMap stores the values sent from the
 * Android client, and getBehQues asks an Sm instance for the managed sleep labels, using the
 * inherited latest and historical item values. getQuestion_beh then picks question entries, which
 * the inherited getBackAllQuestionBenNew turns into the result. Unlike the kidney version, the
 * labels only decide whether any question is asked at all. Which questions appear depends on
 * latest item values equal to "Y".
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Sm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 生成日常问询内容-睡眠行为问卷
 */
public class SmBackOptionNew extends BaseBackOptionNew{
	//存储了安卓端传过来的数值
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	@Override
	public Set<String> getHistoryParams() {
		Sm disease=new Sm();
		Set<String> set=disease.getHistoryParams();
		// Returns an empty set instead of null when Sm reports no history parameters.
		if(set==null){
			set=new HashSet<String>();
		}
		return set;
	}

	/**
	 * 获取睡眠项行为问题
	 */
	public BackAllQuestionBeanNew getBehQues(){
		//判断用户所属疾病-管理
		//管理疾病
		String[] smDiseases=null;
		// The condition is constant, so the Sm lookup runs on every call.
		if(true){
		   Sm sm=new Sm();
		   // Sm reads the inherited itemValuesLatest and itemValueHistory, so both must be filled
		   // before getBehQues is called.
		   sm.setItemValuesLatest(this.itemValuesLatest);
		   sm.setItemValueHistory(this.itemValueHistory);
           smDiseases=sm.getManagerDiseases();
		}
		//获取行为类问诊问题
		return getQuestion_beh(smDiseases);
	}
	
	//3、获取行为类问诊问题
		private BackAllQuestionBeanNew getQuestion_beh(String[] smDiseases){
			HashMap<String, String[]> hashMapIcon = new HashMap<String, String[]>();//项目中所需要问的项目
			
			// With null or empty labels the map stays empty, and an empty map is passed on.
			if(smDiseases!=null&&smDiseases.length>0){
				
				//基础数据，默认都要填的
				hashMapIcon.put("AI-00000939",new String[]{"AI-00000939","不良情绪（焦虑、紧张、抑郁）","经常","false"});
				hashMapIcon.put("AI-00000958",new String[]{"AI-00000958","吸烟","吸烟","true"});
				
				//单项指标分析
				if("Y".equals(itemValuesLatest.get("AI-00000807"))){
					hashMapIcon.put("AI-00000999",new String[]{"AI-00000999","喝浓茶、咖啡","经常","false"});
					hashMapIcon.put("AI-00000972",new String[]{"AI-00000972","晚上工作、思考","经常","false"});
					hashMapIcon.put("AI-00000939",new String[]{"AI-00000939","不良情绪（焦虑、紧张、抑郁）","经常","false"});
					
					hashMapIcon.put("AI-00000940",new String[]{"AI-00000940","熬夜（超过12点不睡觉）","经常","false"});
					hashMapIcon.put("AI-00000970",new String[]{"AI-00000970","对睡眠过度关注","部分改正","true"});
					hashMapIcon.put("AI-00001056",new String[]{"AI-00001056","睡前情绪波动","是","false"});
					
				}
				// This block and the next add the same three entries, so AI-00001190, AI-00001191
				// or both set to "Y" give the same result.
				if("Y".equals(itemValuesLatest.get("AI-00001190"))){
					hashMapIcon.put("AI-00000939",new String[]{"AI-00000939","不良情绪（焦虑、紧张、抑郁）","经常","false"});
					hashMapIcon.put("AI-00000958",new String[]{"AI-00000958","吸烟","吸烟","true"});
					hashMapIcon.put("AI-00001198",new String[]{"AI-00001198","睡眠环境不适合（光线）","是","false"});
				}
				if("Y".equals(itemValuesLatest.get("AI-00001191"))){
					hashMapIcon.put("AI-00000939",new String[]{"AI-00000939","不良情绪（焦虑、紧张、抑郁）","经常","false"});
					hashMapIcon.put("AI-00000958",new String[]{"AI-00000958","吸烟","吸烟","true"});
					hashMapIcon.put("AI-00001198",new String[]{"AI-00001198","睡眠环境不适合（光线）","是","false"});
				}
				
			}
      
			
			return getBackAllQuestionBenNew(hashMapIcon);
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
	public BackAllQuestionBeanNew getBehQuesMap(
			HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
		// Stored before getBehQues runs, so getItemValuesLatestObj returns this call's map.
		this.itemValuesLatestObj=itemValuesLatestObj;
		return this.getBehQues();
	}

}
