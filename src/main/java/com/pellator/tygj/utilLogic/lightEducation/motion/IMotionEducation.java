/*
 * Declares two ways to build motion education text from an indicators string: one from meat
 * weights alone, and one that also takes cookbook entries.
 */
package com.pellator.tygj.utilLogic.lightEducation.motion;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.MeatWeight;

import java.util.List;

interface IMotionEducation {

	/**
	 * 第一种运动教育内容
	 * */
		String getEducationOne(String indicators, List<MeatWeight> lists);


	/**
	 * 第二种运动教育内容
	 * */
		String getEducationTwo(String indicators, List<Cookbook> lists, List<MeatWeight> lists2);

}
