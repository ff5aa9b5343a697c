package com.pellator.tygj.utilLogic.healthStatus;

/**
 * The list getSmall returns (same shape as A).
 */
public class SmallBeanList extends A {
}
