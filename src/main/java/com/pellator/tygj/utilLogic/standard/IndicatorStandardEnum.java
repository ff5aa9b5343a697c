/*
 * Shared result texts for empty, malformed or out-of-band input; setValue changes a constant's
 * text for all later callers.
 */
package com.pellator.tygj.utilLogic.standard;

public enum IndicatorStandardEnum {
	
	OUTOFRANGE("不在指标标准范围内"),
	ERRPARAMETER("输入参数有误"),
	NULLPARAMETER("输入参数为空");
	
	private String value;
	
	private IndicatorStandardEnum(String value) {
        this.value=value;
    }

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
