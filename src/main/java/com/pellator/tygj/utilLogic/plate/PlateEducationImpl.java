/*
 * Implements the plate-education queries on top of BaseLogic, and each method returns a constant:
 * null for the history params, both history dates and the meat list, and false for the vegetable
 * check.
 */
package com.pellator.tygj.utilLogic.plate;

import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.utilLogic.BaseLogic;

import java.util.List;
import java.util.Set;

public class PlateEducationImpl  extends BaseLogic implements IPlateEducation
{
	@Override
	public Set<String> getHistoryParams()
	{
		return null;
	}

	@Override
	public String getStartDateHistory()
	{
		return null;
	}

	@Override
	public String getEndDateHistory()
	{
		return null;
	}

	@Override
	public List<PlateEducation> forbiddenMeatWay( List<PlateEducation> excludes)
	{
		return null;
	}

	@Override
	public boolean forbiddenForVegetables(String name)
	{
		return false;
	}

}
