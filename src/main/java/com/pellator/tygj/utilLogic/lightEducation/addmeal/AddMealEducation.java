package com.pellator.tygj.utilLogic.lightEducation.addmeal;

/**
 *  加餐内容
 *
 */
public class AddMealEducation {
}
