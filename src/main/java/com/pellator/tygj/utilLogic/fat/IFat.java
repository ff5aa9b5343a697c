/*
 * Declares a logic whose outcome is one judgement string from getJudgeResult.
 */
package com.pellator.tygj.utilLogic.fat;

import com.pellator.tygj.utilLogic.ILogic;

public interface IFat extends ILogic{
	/**
	 * 获取判断结果
	 */
	String getJudgeResult();

}
