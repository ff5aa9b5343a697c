package com.pellator.tygj.utilLogic.salt;

/**
 * 盐摄入情况判断
 *
 */
public interface ISalt
{
	/**
	 * 获取判断结果：盐达标、盐超标
	 */
	public String getJudgeResult();
}
