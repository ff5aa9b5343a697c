/*
 * Empty marker interface with no methods to implement.
 */
package com.pellator.tygj.utilLogic.healthStatus.gradeInfo;

public interface IGrade {
}
