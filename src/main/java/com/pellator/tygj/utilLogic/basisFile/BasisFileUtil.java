/*
 * Reports the stage of two complications. getLogicForParams supplies one Tnbyb and one Tnbsb
 * logic, and getInfo dispatches on the disease name. Each helper obtains its logic's managed
 * disease labels through getBaseLogic and turns a staged label into a stage name without the
 * trailing '！'.
 */
package com.pellator.tygj.utilLogic.basisFile;

import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;

import java.util.Set;

public class BasisFileUtil extends BaseFastLogic implements IBasisFileUtil{
	@Override
	public ILogic[] getLogicForParams()
    {
        ILogic[] logics = new ILogic[]
        {
                new Tnbyb(),
                new Tnbsb()
        };

        return logics;
    } 
	
	@Override
	public String getStartDateHistory() {
		return super.getStartDateHistory();
	}

	@Override
	public String getEndDateHistory() {
		return super.getEndDateHistory();
	}

	@Override
	public Set<String> getHistoryParams() {
		return super.getHistoryParams();
	}

	@Override
	public String getInfo(String managerDisease) {
		// Any other disease name, including null, yields the empty string.
		String info = "";
		if ("视网膜病变".equals(managerDisease)) {
			info = swmbbInfo();
		} else if ("肾病".equals(managerDisease)) {
			info = sbInfo();
		}
		return info;
	}
	
	/**
	 *获得视网膜病变类分期
	 */
	private String swmbbInfo() {
		String info = "";
		String[] xzDiseases = getBaseLogic(Tnbyb.class).getManagerDiseases();
		if (xzDiseases == null || xzDiseases.length == 0)
			return info;
		// Later matches overwrite earlier ones, so the last staged label wins: {'视网膜病变6期',
		// '视网膜病变4期！'} gives '视网膜病变4期'.
		for (int i = 0; i < xzDiseases.length; i++) {
			if ("视网膜病变4期！".equals(xzDiseases[i])||"视网膜病变4期".equals(xzDiseases[i])) {
				info = "视网膜病变4期";
			} else if ("视网膜病变5期！".equals(xzDiseases[i])||"视网膜病变5期".equals(xzDiseases[i])) {
				info = "视网膜病变5期";
			}else if ("视网膜病变6期！".equals(xzDiseases[i])||"视网膜病变6期".equals(xzDiseases[i])) {
				info = "视网膜病变6期";
			}
		}
		return info;
	}
	
	
	/**
	 *获得肾病分期
	 */
	private String sbInfo() {
		String info = "";
		String[] xzDiseases = getBaseLogic(Tnbsb.class).getManagerDiseases();
		// A null or empty label list, or one with no stage-4, stage-5 or uremia label, returns the
		// empty string.
		if(xzDiseases==null||xzDiseases.length==0) return info;
		// As with retinopathy, the last matching label in the array decides the result.
		for (int i = 0; i < xzDiseases.length; i++) {
			if ("糖尿病肾病4期！".equals(xzDiseases[i])||"糖尿病肾病4期".equals(xzDiseases[i])) {
				info = "糖尿病肾病4期";
			}else if ("糖尿病肾病5期！".equals(xzDiseases[i])||"糖尿病肾病5期".equals(xzDiseases[i])) {
				info = "糖尿病肾病5期";
			}else if ("尿毒症！".equals(xzDiseases[i])||"尿毒症".equals(xzDiseases[i])) {
				info = "尿毒症";
			}
		}
		return info;
	}
	

}
