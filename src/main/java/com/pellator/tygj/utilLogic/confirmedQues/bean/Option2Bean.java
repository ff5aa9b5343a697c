/*
 * Holds one second-level option: its code, its value and its reject follow-up record, plus one
 * nested third-level option.
 */
package com.pellator.tygj.utilLogic.confirmedQues.bean;

/**
* 第二层选项
*/
public class Option2Bean {

	//选项2的代码
	private String option2Code;
	//选项2的值
	private String option2Value;
	//选项2否定的随诊记录
	private String option2Reject;
	//第三层
	private Option3Bean option3Bean;
	public String getOption2Code() {
		return option2Code;
	}
	public void setOption2Code(String option2Code) {
		this.option2Code = option2Code;
	}
	public String getOption2Value() {
		return option2Value;
	}
	public void setOption2Value(String option2Value) {
		this.option2Value = option2Value;
	}
	public String getOption2Reject() {
		return option2Reject;
	}
	public void setOption2Reject(String option2Reject) {
		this.option2Reject = option2Reject;
	}
	public Option3Bean getOption3Bean() {
		return option3Bean;
	}
	/**
	 * A second-level option holds a single third-level option, not a list as Option1Bean does; it
	 * stays null until this setter is called.
	 */
	public void setOption3Bean(Option3Bean option3Bean) {
		this.option3Bean = option3Bean;
	}

}
