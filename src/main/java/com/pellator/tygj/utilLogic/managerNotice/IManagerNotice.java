package com.pellator.tygj.utilLogic.managerNotice;

import com.pellator.tygj.db.entity.DiseaseEducation;

import java.util.List;

/**
 * 健康提示
 */
public interface IManagerNotice {

	/**
	 * 获取提示
	 * @param diseaseEducations
	 * @return
	 */
	List<DiseaseEducation> getNotices(List<DiseaseEducation> diseaseEducations);

}
