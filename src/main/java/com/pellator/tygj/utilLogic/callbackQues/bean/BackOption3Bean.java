/*
 * Holds the innermost answer choice beneath a second-level option: the item code, the value
 * recorded when it is chosen and a code it excludes. It carries plain accessors only, with no
 * logic or defaults.
 */
package com.pellator.tygj.utilLogic.callbackQues.bean;

/**
 * 回访的三级选项对象
 */
public class BackOption3Bean {
	/**
	 * 第三级选项编号对应的字段编码
	 */
	private String cbOption3Code;
	/**
	 * 第三级选项编号对应的数据值
	 */
	private String cbOption3Value;
	/**
	 * 第三级需要排除选项
	 */
	private String cbOption3Reject;
	public String getCbOption3Code() {
		return cbOption3Code;
	}
	public void setCbOption3Code(String cbOption3Code) {
		this.cbOption3Code = cbOption3Code;
	}
	public String getCbOption3Value() {
		return cbOption3Value;
	}
	public void setCbOption3Value(String cbOption3Value) {
		this.cbOption3Value = cbOption3Value;
	}
	public String getCbOption3Reject() {
		return cbOption3Reject;
	}
	public void setCbOption3Reject(String cbOption3Reject) {
		this.cbOption3Reject = cbOption3Reject;
	}
	
	
}
