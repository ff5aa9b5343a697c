/*
 * Builds a SmallPrincipleBeanV2 from an item title, a bloodSugar004 value and the isGZ flag.
 */
package com.pellator.tygj.utilLogic.healthStatus;

public interface IHealthClick {
    SmallPrincipleBeanV2 getSmallPrinciple_v2(String itemTitle, String bloodSugar004, boolean isGZ);
}
