/*
 * Holds one public list of SmallBean entries and has no behaviour.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import java.util.List;

public class A {
  public List<SmallBean> list;
}
