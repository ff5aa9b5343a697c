/*
 * Contract that narrows a list of DiseaseEducation records to the life-notice entries.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.DiseaseEducation;

import java.util.List;

public interface ILifeNotice {

	/**
	 * 获取生活注意
	 * 
	 * @param src
	 * @return
	 */
	public List<DiseaseEducation> getDiseaseEducation(List<DiseaseEducation> src);

}
