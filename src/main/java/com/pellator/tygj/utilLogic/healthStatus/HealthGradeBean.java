/*
 * Pairs a display name with an integer grade, both public and mutable.
 */
package com.pellator.tygj.utilLogic.healthStatus;

public class HealthGradeBean {
    /**
     * Stores both arguments as given, with no null or range checks.
     */
    public HealthGradeBean(String show_name, int grade) {
        this.show_name = show_name;
        this.grade = grade;
    }

    public String show_name;

    public int grade;
}
