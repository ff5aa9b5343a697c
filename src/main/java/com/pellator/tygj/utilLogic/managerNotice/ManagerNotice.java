/*
 * Satisfies the BaseLogic history hooks and IManagerNotice with bodies that each return null, so
 * callers get null for the history parameters, both history dates and the notices.
 */
package com.pellator.tygj.utilLogic.managerNotice;

import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.utilLogic.BaseLogic;

import java.util.List;
import java.util.Set;

public class ManagerNotice extends BaseLogic implements IManagerNotice {

	@Override
	public Set<String> getHistoryParams() {
		return null;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}

	@Override
	public List<DiseaseEducation> getNotices(List<DiseaseEducation> diseaseEducations) {
		return null;
	}

}
