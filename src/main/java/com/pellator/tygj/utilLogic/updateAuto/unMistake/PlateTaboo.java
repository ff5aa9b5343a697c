/*
 * Keeps the PlateEducation entries whose condition passes the base AND check against
 * getManagerDiseaseSet, where unresolvable disease names are skipped, and keeps them in input
 * order.
 */
package com.pellator.tygj.utilLogic.updateAuto.unMistake;

import com.pellator.tygj.db.entity.PlateEducation;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.updateAuto.BaseUpdateAuto;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:餐盘禁忌
 */

public class PlateTaboo extends BaseUpdateAuto implements ILogic {

	public List<PlateEducation> getPlateTaboo(List<PlateEducation> src) {
		List<PlateEducation> plateEducations = new ArrayList<PlateEducation>();

		for (PlateEducation plateEducation : src) {
			boolean existContiation = isExistContiation(plateEducation);
			if (existContiation) {
				plateEducations.add(plateEducation);
			}
		}
		return plateEducations;
	}

}
