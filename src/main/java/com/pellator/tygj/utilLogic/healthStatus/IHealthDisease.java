/*
 * Supplies a built HealthStatusBean report and a health status string.
 */
package com.pellator.tygj.utilLogic.healthStatus;

public interface IHealthDisease {
    HealthStatusBean getBasisFileReport();

    String getHealthStatus();
}
