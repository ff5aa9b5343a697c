package com.pellator.tygj.utilLogic.standard;

public interface IndicatorStandard {

	/**
	 * 方法描述：指标标准
	 * @return 标准文字描述
	 */
	public String getStard();
	
	/**
	 * 方法描述：指标判断结果
	 * @param value 指标值
	 * @return String 判断结果
	 */
	public String getRelust(String value);

	/**
	 * 方法描述：多个指标值的判断
	 */
	public String[] getRelust(String[] params);
	
	
	/**
	 * Prepares per-instance state. LDL_CIndicatorStandard reads age here, so call this before
	 * grading.
	 */
	public void initData();
	
	
}
