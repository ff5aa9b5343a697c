/*
 * Holds one third-level option's code, value and reject follow-up record; it has no nested option
 * field, so the tree ends here.
 */
package com.pellator.tygj.utilLogic.confirmedQues.bean;

/**
* 第三层选项
*/
public class Option3Bean {

	//选项3的代码
	private String option3Code;
	//选项3的值
	private String option3Value;
	//选项3的否定随诊记录
	private String option3Reject;
	public String getOption3Code() {
		return option3Code;
	}
	public void setOption3Code(String option3Code) {
		this.option3Code = option3Code;
	}
	public String getOption3Value() {
		return option3Value;
	}
	public void setOption3Value(String option3Value) {
		this.option3Value = option3Value;
	}
	public String getOption3Reject() {
		return option3Reject;
	}
	/**
	 * Stores the value as given, with no check, so null or empty text passes through unchanged.
	 */
	public void setOption3Reject(String option3Reject) {
		this.option3Reject = option3Reject;
	}

	
}
