package com.pellator.tygj.utilLogic.riskFactor;

import java.util.List;

/**
 * 风险辨识
 */
public interface IRiskFactor
{
	/**
	 * 获取风险因素辨识
	 */
	List<String> getRiskFator(String IdType,String IdNumber);
}
