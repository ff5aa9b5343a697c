/*
 * Describes one first-level answer choice in a follow-up question: the item code it records, the
 * value stored when it is chosen, its kind and its second-level choices. The strategies create
 * these and attach them to a BackQuestionBean.
 */
package com.pellator.tygj.utilLogic.callbackQues.bean;

import java.util.List;

/**
 * 回访的一级选项对象
 */
public class BackOption1Bean {

	/**
	 * 第一级选项对应的字段编码
	 */
	private String cbOption1Code;
	/**
	 * 第一级选项编号对应的数据值
	 */
	private String cbOption1Value;
 
	/**
	 * In the strategies shown, new symptoms and the single new behaviour use 0, and behaviour
	 * updates use 1.
	 */
	private int option1Type;//选项类型   0新症状/生活行为 1行为 2症状

	
	/**
	 * Holds a code this option excludes; the strategies shown don't set it, so it stays null.
	 */
	private String cbOption1Reject;//第一级选项需要排除的编码
	
	/**
	 * 每个一级选项下面会演变出 0-n个二级选项
	 */
	private List<BackOption2Bean> cbOption2List;


	public int getOption1Type() {
		return option1Type;
	}

	public void setOption1Type(int option1Type) {
		this.option1Type = option1Type;
	}

	public String getCbOption1Reject() {
		return cbOption1Reject;
	}

	public void setCbOption1Reject(String cbOption1Reject) {
		this.cbOption1Reject = cbOption1Reject;
	}

	public String getCbOption1Code() {
		return cbOption1Code;
	}

	public void setCbOption1Code(String cbOption1Code) {
		this.cbOption1Code = cbOption1Code;
	}

	public String getCbOption1Value() {
		return cbOption1Value;
	}

	public void setCbOption1Value(String cbOption1Value) {
		this.cbOption1Value = cbOption1Value;
	}

	public List<BackOption2Bean> getCbOption2List() {
		return cbOption2List;
	}

	public void setCbOption2List(List<BackOption2Bean> cbOption2List) {
		this.cbOption2List = cbOption2List;
	}
	
	
	
	
}
