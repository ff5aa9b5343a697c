/*
 * Evaluator subclass of BaseFastLogic whose getLogicForParams returns null instead of an ILogic
 * array.
 */
package com.pellator.tygj.utilLogic.evaluateNew;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;

public class Measure extends BaseFastLogic {

	@Override
	public ILogic[] getLogicForParams() {
		
		
		return null;
	}
	
}
