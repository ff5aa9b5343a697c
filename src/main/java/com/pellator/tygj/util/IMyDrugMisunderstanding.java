/*
 * Contract for any source supplying a list of JtyMisunderstandingBean items.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.bean.JtyMisunderstandingBean;

import java.util.List;

public interface IMyDrugMisunderstanding {
    List<JtyMisunderstandingBean> getDrugMisunderstandingBeans();
}
