/*
 * Builds the follow-up questionnaire for this strategy in two independent parts, symptoms under
 * submitCode_sym and behaviour under submitCode_beh. Each part reads its own last submission date,
 * gets candidate questions from the managed disease codes that Xhxky derives from the inherited
 * item values, and keeps those that pass the inherited isDBSXQues check against the question's
 * cycleDay. The disease codes are cached in one field shared by both parts, so whichever of
 * getSymQues or getBehQues runs first fills it. A part with nothing due returns null instead of an
 * empty map.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;
import com.pellator.tygj.utilLogic.disease.Xhxky;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消化性溃疡随访策略
 */
public class XhxkyBackOption extends BaseBackOption {

	/**随访的编码行为饮食*/
	private String submitCode_beh ="AI-00001964";
	/**随访的编码症状*/
	private String submitCode_sym ="AI-00001352";
	
	/**
	 * Shared cache for getSymQues and getBehQues; it stays null, and is derived again, whenever
	 * Xhxky returns null.
	 */
	private String[] pepticUlcerDiseases;
	
	@Override
	public Set<String> getHistoryParams() {
		Set<String> historyParams = new Xhxky().getHistoryParams();
		if (historyParams == null) {
			historyParams = new HashSet<String>();
		}
		// The base code and both submit codes are added so getLastSubmitDate can later find
		// earlier submissions of each part.
		historyParams.add(baseCode);
		historyParams.add(submitCode_beh);
		historyParams.add(submitCode_sym);
		return historyParams;
	}

	/**
	 * 生成选项集合用于初始化页面，基于上次提交时间与随访周期
	 */
	@Override
	public Map<String, List<BackQuestionBean>> getSymQuesMap() {
		Map<String, List<BackQuestionBean>> mySymMap = null;
		
		//获得上一次随访时间
		Date lastDate = this.getLastSubmitDate(submitCode_sym,baseCode);
		List<BackQuestionBean> mySymList = new ArrayList<BackQuestionBean>();
		// No earlier symptom submission means no symptom question is asked and null is returned.
		if(lastDate != null){
			//通过判断，确定随访问题
			List<BackQuestionBean> symList = getSymQues();
			// An empty candidate list returns early with null, skipping the loop.
			if(symList == null || symList.size() == 0){
				return mySymMap;
			}
			
			for(int i = 0;i<symList.size();i++){
				BackQuestionBean backBean = symList.get(i);
				if(backBean != null){
					if(this.isDBSXQues(lastDate, backBean.getCycleDay())){
						mySymList.add(backBean);
					}
				}
			}
		}
		//当前要问的题不为空的时候进行赋值
		if(mySymList.size()>0){
			// Keyed by submitCode_sym, so the symptom and behaviour maps never share a key.
			mySymMap = new HashMap<String, List<BackQuestionBean>>();
			mySymMap.put(submitCode_sym, mySymList);
		}
		return mySymMap;
	}

	
	@Override
	public Map<String, List<BackQuestionBean>> getBehQuesMap() {
		Map<String, List<BackQuestionBean>> myBehMap = null;
		//获得饮食上一次随访时间
		Date lastDate = this.getLastSubmitDate(submitCode_beh,baseCode);
		List<BackQuestionBean> myBehList = new ArrayList<BackQuestionBean>();
		
		// The behaviour part is gated by its own last date, independent of the symptom part's
		// timing.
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
			myBehMap = new HashMap<String, List<BackQuestionBean>>();
			myBehMap.put(submitCode_beh, myBehList);
		}
		return myBehMap;
	}

	/**
	 * 获得期望问询题目
	 * @return
	 */
	public List<BackQuestionBean> getBehQues(){
		// The same lazy fill appears in getSymQues; both write the shared field, so the item
		// values must be set before either one runs.
		if(pepticUlcerDiseases == null){
			Xhxky pepticUlcer = new Xhxky();
			pepticUlcer.setItemValuesLatest(itemValuesLatest);
			pepticUlcer.setItemValueHistory(itemValueHistory);
			pepticUlcerDiseases = pepticUlcer.getManagerDiseases();
		}
		return getQuestion_beh(pepticUlcerDiseases);
	}
	
	public List<BackQuestionBean> getSymQues(){
		if(pepticUlcerDiseases == null){
			Xhxky pepticUlcer = new Xhxky();
			pepticUlcer.setItemValuesLatest(itemValuesLatest);
			pepticUlcer.setItemValueHistory(itemValueHistory);
			pepticUlcerDiseases = pepticUlcer.getManagerDiseases();
		}
		
		return getQuestion_sym(pepticUlcerDiseases);
	}
	
	/**
	 * 症状部分，每个也问都归结为问询是否有症状，题目为一级没有二级选项
	 * @param pepticUlcerDiseases
	 * @return
	 */
	private List<BackQuestionBean> getQuestion_sym(String[] pepticUlcerDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// Without managed disease codes no symptom question is built.
		if(pepticUlcerDiseases != null && pepticUlcerDiseases.length > 0){
			String[] codeArray = {
					"AI-00001211"
			};
			List<BackOption1Bean> sym_new = getSym_new(codeArray);
			// When every symptom is already recorded, getSym_new returns nothing and the question
			// is left out, so an empty option list is never sent.
			if(sym_new.size()>0)
				questionList.add(getBackQuesBean(30, "请问您是否有以下新发症状？", sym_new));
		}
		return questionList;
	}
	
	private List<BackOption1Bean> getSym_new(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			// The latest recorded value decides: "Y", "1", "2" or "4" count as already selected
			// and are skipped, while any other value, including a missing one, offers the symptom
			// as new with value "Y".
			String value = itemValuesLatest.get(code);
			//如果该症状已有选定 则不返回
			if("Y".equals(value) || "1".equals(value) 
					|| "2".equals(value) || "4".equals(value)){
				continue;
			}
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);//新症状/生活行为
			bean1Option.setCbOption1Value("Y");
			list.add(bean1Option);
		}
		return list;
	}
	
	/**
	 * 行为代表题目一级选项，每一个可以挂有0-多个二级选项
	 * @param pepticUlcerDiseases
	 * @return
	 */
	private List<BackQuestionBean> getQuestion_beh(String[] pepticUlcerDiseases){
		List<BackQuestionBean> questionList = new ArrayList<BackQuestionBean>();
		// Two behaviour questions are built: twelve existing behaviours to update, and one new
		// behaviour to ask about.
		if(pepticUlcerDiseases != null && pepticUlcerDiseases.length > 0){
			String[] codeArray = {
					"AI-00000958",  "AI-00000891", "AI-00001001","AI-00001470", 
					"AI-00000999", "AI-00001468",  "AI-00000940",  "AI-00000939", 
					"AI-00001474",  "AI-00000959",  "AI-00001469", "AI-00000913"
					
			};
			questionList.add(getBackQuesBean(30, "请问您以下行为最新情况是？", 
					getBehavior_Last(codeArray)));
			
			String[] codeArray1 = {
					"AI-00000914",
			};
			questionList.add(getBackQuesBean(30, "您最近是否有以下行为？", 
					getBehavior_New(codeArray1)));
			
		}
		return questionList;
	}
	
	private List<BackOption1Bean> getBehavior_New(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(0);//新症状/生活行为
			// AI-00000914 gets value "1" and any other code gets "Y"; with the current single-code
			// array, the result is always "1".
			if("AI-00000914".equals(code)){
				bean1Option.setCbOption1Value("1");
			}else{
				bean1Option.setCbOption1Value("Y");
			}
			list.add(bean1Option);
		}
		return list;
	}
	
	/**默认每一个一级选项拥有0-多个二级选项的情况*/
	private List<BackOption1Bean> getBehavior_Last(String[] codeArray){
		List<BackOption1Bean> list = new ArrayList<BackOption1Bean>();
		for(String code : codeArray){
			BackOption1Bean bean1Option = new BackOption1Bean();
			bean1Option.setCbOption1Code(code);
			bean1Option.setOption1Type(1);//行为
			// Unlike the other strategy, these type 1 options carry value "1" instead of "Y", each
			// with second-level options from getBackOption2Bean.
			bean1Option.setCbOption1Value("1");
			bean1Option.setCbOption2List(getBackOption2Bean(code));
			list.add(bean1Option);
		}
		return list;
	}

	@Override
	public String getEndDateHistory() {
		// Keeps the inherited end date unchanged, unlike a strategy that ends the window tomorrow.
		return super.getEndDateHistory();
	}
	
	@Override
	public String getStartDateHistory() {
		// The history window has no start date here.
		return null;
	}

	
	
}
