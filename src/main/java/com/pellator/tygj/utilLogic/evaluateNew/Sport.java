/*
 * Answers whether a named exercise-related risk applies, passing the four listed names to a
 * SportCheck built over the latest item values; getLogicForParams returns null.
 */
package com.pellator.tygj.utilLogic.evaluateNew;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.evaluateNew.methodClass.SportCheck;

import java.util.Arrays;

public class Sport extends BaseFastLogic {

	private static String[] names={"剧烈运动","爆发性运动","负重运动","长时间站立"};

	@Override
	public ILogic[] getLogicForParams() {
		
		
		return null;
	}

	public boolean isExist(String name){
		boolean result=false;
		if(Arrays.asList(names).contains(name)){
			SportCheck sh =new SportCheck(getItemValuesLatest());
			return sh.getResult(name);
		}else if("运动天数少".equals(name)){
			
		}else if("运动量少".equals(name)){
		
		}else if("运动量多".equals(name)){
		
			
		}
		// Reached for unlisted names and for the three exercise-amount names, whose branches set
		// nothing, so all of these return false.
		return result;
	}

	
}
