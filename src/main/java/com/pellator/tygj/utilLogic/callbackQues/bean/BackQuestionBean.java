/*
 * Holds one follow-up question with its group name, type, cycle in days and first-level options.
 * The strategies compare cycleDay with the last submission date to decide whether the question is
 * due, and they group due questions by submit code.
 */
package com.pellator.tygj.utilLogic.callbackQues.bean;

import java.util.List;

/**
 * 随访问题的描述
 */
public class BackQuestionBean {

	/**分组名这个代表的是父标签*/
	private String name;
	/**类型*/
	private String type;
	/**随访周期时间*/
	private int cycleDay;
	
	/**
	 * 随访问题编码
	 */
	private String code[]=new String[2];
	
	/**一级选项集合*/
	private List<BackOption1Bean> backOption1BeanList;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCycleDay() {
		return cycleDay;
	}
	public void setCycleDay(int cycleDay) {
		this.cycleDay = cycleDay;
	}
	public List<BackOption1Bean> getBackOption1BeanList() {
		return backOption1BeanList;
	}
	public void setBackOption1BeanList(List<BackOption1Bean> backOption1BeanList) {
		this.backOption1BeanList = backOption1BeanList;
	}
	
	
	


	
}
