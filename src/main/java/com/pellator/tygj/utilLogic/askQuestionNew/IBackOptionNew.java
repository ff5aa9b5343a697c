/*
 * Single entry point that turns an item map into a behaviour-question result.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.HashMap;

public interface IBackOptionNew {
	
	BackAllQuestionBeanNew getBehQuesMap(HashMap<String, CustArchiveValueOld> itemValuesLatestObj);

}
