/*
 * Declares one hook that returns the list of forced WarningNotice entries.
 */
package com.pellator.tygj.utilLogic.notice;

import com.pellator.tygj.bean.WarningNotice;

import java.util.List;

interface ForceNoticeNativeExtraInterface {
	
	
	/**
	 * 为提示子类重写的方法
	 */
	List<WarningNotice> getForceNotice();
	
}
