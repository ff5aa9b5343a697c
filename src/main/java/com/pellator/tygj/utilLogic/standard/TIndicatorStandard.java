/*
 * Grades a decimal score against fixed cut points at -1.0, -2.0 and -3.0 with no per-person data,
 * so initData is empty.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.Set;

public class TIndicatorStandard extends BaseIndicatorStandard {

	
	@Override
	public void initData() {

	}

	@Override
	public String getStard() {
		return "正常:T≥-1.0;骨密度下降:-2.0<T<-1.0;骨质疏松:-3.0<T≤-2.0;严重骨质疏松:T≤-3.0";
	}

	public String getNormalStand(){
		return "≥-1.0";
	}

	@Override
	public String getRelust(String paramValue) {
		if(paramValue ==null || "".equals(paramValue)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();
		}

		double TValue = Double.parseDouble(paramValue);
		// Bands are tried from the top: -2.5 is not ≥-1.0 nor above -2.0 but lies in (-3.0, -2.0],
		// giving 骨质疏松; a value failing every test gets the last label.
		return TValue>=-1.0?"正常": ( (TValue>-2.0&&TValue<-1.0)?"骨密度下降":((TValue >-3.0&&TValue<=-2.0)?"骨质疏松":"严重骨质疏松"));
	}

	@Override
	public Set<String> getHistoryParams() {
		return null;
	}

	@Override
	public String getStartDateHistory() {
		return null;
	}

	@Override
	public String getEndDateHistory() {
		return null;
	}

}
