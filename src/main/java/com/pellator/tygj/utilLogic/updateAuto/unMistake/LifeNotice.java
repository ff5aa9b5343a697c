/*
 * Filters DiseaseEducation records to those whose condition names any disease in a caller-supplied
 * set. It uses the base OR check, which handles full-width semicolons and trims names, and it
 * keeps the input order.
 */
package com.pellator.tygj.utilLogic.updateAuto.unMistake;

import com.pellator.tygj.db.entity.DiseaseEducation;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.updateAuto.BaseUpdateAuto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p>
 * Description: 生活注意
 */

public class LifeNotice extends BaseUpdateAuto implements ILogic {

	public List<DiseaseEducation> getDiseaseEducation(List<DiseaseEducation> src, HashSet<String> managerDiseaseSet) {
		List<DiseaseEducation> diseaseEducations = new ArrayList<DiseaseEducation>();

		for (DiseaseEducation diseaseEducation : src) {
			boolean existContiationOr = isExistContiationOr(diseaseEducation, managerDiseaseSet);
			if (existContiationOr) {
				diseaseEducations.add(diseaseEducation);
			}
		}
		return diseaseEducations;
	}

	/**
	 * 获取管理的疾病
	 * 
	 * @return
	 */
	@Override
	public HashSet<String> getManagerDiseaseSet() {
		// Plain pass-through to the inherited set; getDiseaseEducation does not call it and uses
		// its parameter instead.
		return super.getManagerDiseaseSet();
	}

}
