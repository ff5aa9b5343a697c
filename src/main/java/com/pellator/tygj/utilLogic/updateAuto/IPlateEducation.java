/*
 * Contract that turns eating-advice records, together with a list of cookbooks, into a list of
 * PlateEducationBean items.
 */
package com.pellator.tygj.utilLogic.updateAuto;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.EatEducation;

import java.util.ArrayList;
import java.util.List;

public interface IPlateEducation {

	/**
	 * 获取饮食建议列表
	 * 
	 * @param src
	 * @param cookbooks
	 * @return
	 */
	public List<PlateEducationBean> getEatEducationForPlate(List<EatEducation> src, ArrayList<Cookbook> cookbooks);

}
