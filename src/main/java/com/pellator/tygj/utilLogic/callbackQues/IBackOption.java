/*
 * Contract for two maps from a key to question lists, one for behaviour questions and one for
 * symptom questions.
 */
package com.pellator.tygj.utilLogic.callbackQues;

import com.pellator.tygj.utilLogic.callbackQues.bean.BackQuestionBean;

import java.util.List;
import java.util.Map;

public interface IBackOption {
	public Map<String,List<BackQuestionBean>> getBehQuesMap();
	
	public Map<String,List<BackQuestionBean>> getSymQuesMap();
}
