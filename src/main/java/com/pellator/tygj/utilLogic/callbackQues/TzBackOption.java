/*
 * Builds the behaviour follow-up questionnaire for this strategy, using the baseCode,
 * itemValuesLatest and itemValueHistory state and the helpers it inherits from BaseBackOption.
 * getBehQuesMap reads the last submission date under submitCode_beh and lazily gets the managed
 * disease codes from Tz. It turns them into one behaviour question with three first-level options
 * and keeps that question only if the inherited isDBSXQues check passes. Symptom questions are
 * never produced, and the history window ends one day after the current time.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Tz;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 肥胖随访策略，整体策略和 DMBackOption 一致
 */
public class TzBackOption extends BaseBackOption {

	/**随访的编码行为饮食*/
	private String submitCode_beh ="AI-00001966";

	/**
	 * Managed disease codes, filled on the first getBehQues call and reused afterwards; if Tz
	 * returns null, they are worked out again on the next call.
	 */
	private String[] obesityDiseases;
	
	@Override
	public Set<String> getHistoryParams() {
		Set<String> historyParams = new Tz().getHistoryParams();
		if (historyParams == null) {
			historyParams = new HashSet<String>();
		}
		// baseCode and submitCode_beh are added so the history query also covers the two codes
		// that getLastSubmitDate is later asked about.
		historyParams.add(baseCode);
		historyParams.add(submitCode_beh);
		return historyParams;
	}

	@Override
	public Map<String, List<BackQuestionBean>> getSymQuesMap() {
		// This strategy has no symptom questions, so callers always get null here.
		return null;
	}

	
	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		Map<String, List<BackQuestionBean>> myBehMap = null;
		//获得饮食上一次随访时间
		Date lastDate = this.getLastSubmitDate(submitCode_beh,baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		
		// With no earlier behaviour submission, lastDate is null, nothing is collected and the
		// method returns null, the same result as when no question is due.
		if(lastDate != null){
			List<BackQuestionBean> behList = getBehQues();
			if(behList == null || behList.size() == 0){
				return myBehMap;
			}
			for(int i = 0;i<behList.size();i++){
				BackQuestionBean backBean = behList.get(i);
				if(backBean != null){
					if(this.isDBSXQues(lastDate, backBean.getCycleDay())){
						myBehList.add(backBean);
					}
				}
			}
		}
		//当前要问的题不为空的时候进行赋值
		if(myBehList.size()>0){
			// The map is only created when at least one question is due; its single key is
			// submitCode_beh.
			myBehMap = new HashMap<String, List<BackQuestionBean>>();
			myBehMap.put(submitCode_beh, myBehList);
		}
		return myBehMap;
	}

	/**
	 * 获得期望问询题目
	 * @return
	 */
	private List<BackQuestionBean> getBehQues(){
		// Item values must be set before the first call, because later changes to them don't
		// refresh the cached disease codes.
		if(obesityDiseases == null){
			Tz obesity = new Tz();
			obesity.setItemValuesLatest(itemValuesLatest);
			obesity.setItemValueHistory(itemValueHistory);
			obesityDiseases = obesity.getManagerDiseases();
		}
		return getQuestion_beh(obesityDiseases);
	}
	
	/**
	 * 行为代表题目一级选项，每一个可以挂有0-多个二级选项
	 * @param obesityDiseases
	 * @return
	 */
	private List<BackQuestionBean> getQuestion_beh(String[] obesityDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// With no managed disease codes the list stays empty, which makes getBehQuesMap return
		// null.
		if(obesityDiseases != null && obesityDiseases.length > 0){
			String[] codeArray = {
					"AI-00000891",	"AI-00000913",	"AI-00000874"
			};
			questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", 
					getBehavior_Last(codeArray)));
		}
		return questionList;
	}
	
	private List<BackOption1Bean> getBehavior_Last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(1);//行为
			// Every option here is type 1 with value "Y", and its second-level options come from
			// the inherited getBackOption2Bean for the same code.
			bean1Option.setCbOption1Value("Y");
			bean1Option.setCbOption2List(getBackOption2Bean(code));
			list.add(bean1Option);
		}
		return list;
	}

	@Override
	public String getEndDateHistory() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Adding one to DAY_OF_YEAR rolls over month and year ends, so the result is always the
		// calendar day after now.
		calendar.add(Calendar.DAY_OF_YEAR, 1);
		return DateUtil.format(calendar.getTime());
	}

	@Override
	public String getStartDateHistory() {
		// Only an end date is given for the history window; the start is left null.
		return null;
	}
	
}
