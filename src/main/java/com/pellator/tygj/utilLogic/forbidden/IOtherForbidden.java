/*
 * Declares lookups that return forbidden and allowed ForbiddenBean lists for a type code.
 */
package com.pellator.tygj.utilLogic.forbidden;

import java.util.List;

/**
 * Describe：其它禁忌接口类
 * 
 */
public interface IOtherForbidden {
	public List<ForbiddenBean> getForbidden(int type);
	public List<ForbiddenBean> getNoForbidden(int type);
}
