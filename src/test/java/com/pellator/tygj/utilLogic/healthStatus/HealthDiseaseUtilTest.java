package com.pellator.tygj.utilLogic.healthStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * behaviorQuestion tells a healthy habit from one of the listed harmful behaviours.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDiseaseUtilTest {

    @Test
    public void aBehaviourNamingAHarmfulHabitIsNotHealthy() {
        assertTrue(HealthDiseaseUtil.behaviorQuestion("按时吃早餐"));
        assertFalse(HealthDiseaseUtil.behaviorQuestion("每天油超标"));
        // two words that only count together
        assertFalse(HealthDiseaseUtil.behaviorQuestion("只靠饮食控制降糖"));
        assertTrue(HealthDiseaseUtil.behaviorQuestion("只靠饮食控制"));
        assertFalse(HealthDiseaseUtil.behaviorQuestion(""));
    }
}
