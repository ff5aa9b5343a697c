/*
 * Contract for a source that supplies a list of question beans, with no arguments.
 */
package com.pellator.tygj.utilLogic.askQuestion;

import com.pellator.tygj.utilLogic.askQuestion.bean.AskQuestion1Bean;

import java.util.List;

public interface IAskOption {

	/**
	 * 问题集合
	 * @return
	 */
	List<AskQuestion1Bean> getAskQues();
}
