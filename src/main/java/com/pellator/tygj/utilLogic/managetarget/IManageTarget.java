/*
 * Declares a single supplier of management-target sections as a list of ManagerTargetBean.
 */
package com.pellator.tygj.utilLogic.managetarget;

import java.util.List;

/**
 * 管理目标
 */
public interface IManageTarget {

	List<ManagerTargetBean> getContent();

}
