/*
 * Declares the single hook that turns a condition string into a day count.
 */
package com.pellator.tygj.utilLogic.inspect;

interface IInspect {

	int getInspectDays(String condition);
	
}
