/*
 * Declares the sports logic: filling in Sports details for a year, counting steps between two
 * dates, and returning taboo text.
 */
package com.pellator.tygj.utilLogic.sports;

import com.pellator.tygj.db.entity.Sports;

import java.util.List;

/**
 * 运动
 *
 */
public interface ISports {

    public List<Sports> getSportsDetail(List<Sports> listSports, int year);

    public int getSteps(String startDate, String endDate, String sex, int year);

    public String getTaboo();
}
