/*
 * Contract for answering whether a named evaluated factor exists.
 */
package com.pellator.tygj.utilLogic.evaluate;

/**
 * 这里指通过评估条件找出的相关存在的因素，如不规律吃药，这个是客观存在的，
 * 但是需要特别提醒其医生,是否要清楚的问题，这不是代表血糖控制不好的原因
 */

public interface IEvaluate {
	public boolean isExist(String name);
}
