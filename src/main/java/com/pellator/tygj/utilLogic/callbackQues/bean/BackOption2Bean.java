/*
 * Holds one second-level answer choice under a first-level option: the item code, the value stored
 * when it is chosen and at most one third-level choice, since the nested option is a single object
 * and not a list.
 */
package com.pellator.tygj.utilLogic.callbackQues.bean;

/**
 * 回访的二级选项对象
 */
public class BackOption2Bean {

	/**
	 * 第二级选项编号对应的字段编码
	 */
	private String cbOption2Code;
	/**
	 * 第二级选项编号对应的数据值
	 */
	private String cbOption2Value;
	
	/**
	 * 二级选项下面对应的三级选项
	 */
	private BackOption3Bean cbOption3Bean;

	public String getCbOption2Code() {
		return cbOption2Code;
	}

	public void setCbOption2Code(String cbOption2Code) {
		this.cbOption2Code = cbOption2Code;
	}

	public String getCbOption2Value() {
		return cbOption2Value;
	}

	public void setCbOption2Value(String cbOption2Value) {
		this.cbOption2Value = cbOption2Value;
	}

	public BackOption3Bean getCbOption3Bean() {
		return cbOption3Bean;
	}

	public void setCbOption3Bean(BackOption3Bean cbOption3Bean) {
		this.cbOption3Bean = cbOption3Bean;
	}
	
	
	
}
