/*
 * Holds the latest item values and reports whether a code's stored value equals an expected
 * string; a null map gives false.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import java.util.HashMap;

public class Check {

	private HashMap<String, String> itemValuesLatest;
	
	public Check(HashMap<String, String> itemValuesLatest){
		this.itemValuesLatest=itemValuesLatest;
	}
	
	public boolean isCheck(String code,String value){
		if(itemValuesLatest !=null&&value.equals(itemValuesLatest.get(code))){
			return true;
		}
		return false;
	}
}
