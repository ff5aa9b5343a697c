package com.pellator.tygj.myInterface;

import com.pellator.tygj.db.entity.BloodSugarPlan;

/**
 * 从网络获取血糖监测方案的回调
 */
public interface GetBloodSugarPlanListener {
    /**
     * Receives the plan, or null when none could be had.
     */
    void GetBloodSugarPlan(BloodSugarPlan myBloodSugarPlan);
}
