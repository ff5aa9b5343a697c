/*
 * Holds one first-level option of a three-level option tree: its code, its value, its reject
 * follow-up record, and the second-level options nested under it.
 */
package com.pellator.tygj.utilLogic.confirmedQues.bean;

import java.util.List;

/**
* 第一层选项
*/
public class Option1Bean {

	//选项1代码
	private String option1Code;
	//选项1的值
	private String option1Value;
	//选项1否定的随诊记录
	private String option1Reject;
	//选项2
	private List<Option2Bean> option2List;
	
	public String getOption1Code() {
		return option1Code;
	}
	public void setOption1Code(String option1Code) {
		this.option1Code = option1Code;
	}
	public String getOption1Value() {
		return option1Value;
	}
	public void setOption1Value(String option1Value) {
		this.option1Value = option1Value;
	}
	public String getOption1Reject() {
		return option1Reject;
	}
	public void setOption1Reject(String option1Reject) {
		this.option1Reject = option1Reject;
	}
	public List<Option2Bean> getOption2List() {
		return option2List;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * through getOption2List.
	 */
	public void setOption2List(List<Option2Bean> option2List) {
		this.option2List = option2List;
	}

	
}
