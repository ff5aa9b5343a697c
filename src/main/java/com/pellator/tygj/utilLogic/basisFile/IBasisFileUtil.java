package com.pellator.tygj.utilLogic.basisFile;

/**
 * BasisFileUtil returns an empty string, not null, when no stage is found.
 */
public interface IBasisFileUtil {

	
	/*
	 * 功能：判断各种分期
	 * 参数：
	 * 	managerDisease：当前被判断的病种
	 * 返回值：具体哪个分期，分期判断不出来，返回空
	 * */
	String getInfo(String managerDisease);
}
