/*
 * Returns a BloodGlucoseDetailBean for the given blood glucose type string.
 */
package com.pellator.tygj.utilLogic.healthStatus;

public interface IBloodGlucoseDetail {
    BloodGlucoseDetailBean getDetailBean(String bloodGlucoseType);
}
