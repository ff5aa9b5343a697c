/*
 * Grades a decimal reading into named bands whose cut points depend on getTypeOfDiabetes(),
 * isHypoglycemia(), getAge() and getComplicationNames() from the parent class. getStard,
 * getStard_arr and getRelust each walk the same decision tree, so a change to one branch must be
 * copied to the other two to keep the text table, target range and label in step. initData does
 * nothing, so these facts are read on every call.
 */
package com.pellator.tygj.utilLogic.standard;

import java.util.List;

public class PBGIndicatorStandard extends GLUBaseIndicatorStandard {

	@Override
	public void initData() {
	}

	@Override
	public String getStard() {
		String stard="";
		// Type 1 splits on hypoglycemia, then age below 70, then the complication list; type 2
		// splits only on age; any other type uses one fixed table.
		if(getTypeOfDiabetes()==1){
			if(isHypoglycemia()){
				stard ="低:X≤3.8;正常偏低:3.8<X≤6.6;达标:6.6<X≤11.1;轻中度升高:11.1<X≤15.0;重度升高:X>15.0";
			}else{
				if(getAge()<70){
					List<String> illNames = getComplicationNames();
					// A null list and an empty one both count as no complications; then age under
					// 50 gets the tightest target, 5.4<X≤8.0, and ages 50 to 69 get 6.0<X≤10.0.
					if(illNames ==null || illNames.size()==0){
						if(getAge()<50){
							stard = "低:X≤3.8;正常偏低:3.8<X≤5.4;达标:5.4<X≤8.0;轻中度升高:8.0<X≤15.0;重度升高:X>15.0";
						}else{
							stard = "低:X≤3.8;正常偏低:3.8<X≤6.0;达标:6.0<X≤10.0;轻中度升高:10.0<X≤15.0;重度升高:X>15.0";
						}
						
					}else if(containsK5_Eye5_6(illNames)){
						stard ="低:X≤3.8;正常偏低:3.8<X≤6.6;达标:6.6<X≤11.1;轻中度升高:11.1<X≤15.0;重度升高:X>15.0";
						
					}else{
						stard = "低:X≤3.8;正常偏低:3.8<X≤6.0;达标:6.0<X≤10.0;轻中度升高:10.0<X≤15.0;重度升高:X>15.0";
					
					}
				}else{
					List<String> illNames = getComplicationNames();
					// From age 70 only containsTNBZ2_5 matters: a match gives the 6.0 to 10.0
					// target, otherwise 6.6 to 11.1.
					if(containsTNBZ2_5(illNames)){
						stard = "低:X≤3.8;正常偏低:3.8<X≤6.0;达标:6.0<X≤10.0;轻中度升高:10.0<X≤15.0;重度升高:X>15.0";
					}else{
						stard = "低:X≤3.8;正常偏低:3.8<X≤6.6;达标:6.6<X≤11.1;轻中度升高:11.1<X≤15.0;重度升高:X>15.0";
						
					}
					
				}
				
			}
		
		}else if(getTypeOfDiabetes()==2){
			if(getAge()<70){
				stard = "低:X≤3.8;正常偏低:3.8<X≤4.3;达标:4.3<X≤7.7;偏高:7.7<X≤11.0;轻中度升高:11.1<X≤15.0;重度升高:X>15.0";
			}else{
				stard = "低:X≤3.8;正常偏低:3.8<X≤4.3;达标:4.3<X≤10.0;偏高:10.0<X≤11.0;轻中度升高:11.1<X≤15.0;重度升高:X>15.0";
			}
		
		}else{
			stard="低:X≤3.8;达标:3.8<X≤7.7;偏高:7.7<X≤11.0;轻中度升高:11.1<X≤15.0;重度升高:X>15.0";
			
		}
		return stard;
	}
	
	
	/**
	 * Returns {low, high} of the target band for the branch getStard picks; low is the first
	 * one-decimal value inside the band, so 5.4<X≤8.0 becomes {5.5, 8}.
	 */
	public float[] getStard_arr() {
		float[] farray=null;
		if(getTypeOfDiabetes()==1){
			if(isHypoglycemia()){
				farray =new float[]{6.7f,11.1f};
			}else{
				if(getAge()<70){
					List<String> illNames = getComplicationNames();
					if(illNames ==null || illNames.size()==0){
						if(getAge()<50){
							farray = new float[]{5.5f,8f};
						}else{
							farray= new float[]{6.1f,10f};
						}
						
					}else if(containsK5_Eye5_6(illNames)){
						farray =new float[]{6.7f,11.1f};
						
					}else{
						farray= new float[]{6.1f,10f};
					}
				}else{
					List<String> illNames = getComplicationNames();
					if(containsTNBZ2_5(illNames)){
						farray= new float[]{6.1f,10f};
					}else{
						farray = new float[]{6.7f,11.1f};
						
					}
					
				}
				
			}
		
		}else if(getTypeOfDiabetes()==2){
			if(getAge()<70){
				farray = new float[]{4.4f,7.7f};
			}else{
				farray= new float[]{4.4f,10f};
			}
		
		}else{
			farray=new float[]{3.9f,7.7f};
		}
		return farray;
	}

	@Override
	public String getRelust(String paramValue) {
		if(paramValue ==null || "".equals(paramValue)){
			return IndicatorStandardEnum.NULLPARAMETER.getValue();

		}
		String relust ="";
		// Double.parseDouble throws NumberFormatException on non-numeric text; only null and the
		// empty string get the NULLPARAMETER reply.
		double PBGValue = Double.parseDouble(paramValue);
		if(getTypeOfDiabetes()==1){
			if(isHypoglycemia()){
				relust = PBGValue<=3.8?"低":(PBGValue<=6.6?"正常偏低":(PBGValue<=11.1?"达标":(PBGValue<=15.0?"轻中度升高":"重度升高")));
			}else{
				if(getAge()<70){
					List<String> illNames = getComplicationNames();
					if(illNames ==null || illNames.size()==0){
						if(getAge()<50){
							relust =PBGValue<=3.8?"低":(PBGValue<=5.4?"正常偏低":(PBGValue<=8.0?"达标":(PBGValue<=15.0?"轻中度升高":"重度升高")));
						}else{
							relust =PBGValue<=3.8?"低":(PBGValue<=6.0?"正常偏低":(PBGValue<=10.0?"达标":(PBGValue<=15.0?"轻中度升高":"重度升高")));
						}
						
					}else if(containsK5_Eye5_6(illNames)){
						relust =PBGValue<=3.8?"低":(PBGValue<=6.6?"正常偏低":(PBGValue<=11.1?"达标":(PBGValue<=15.0?"轻中度升高":"重度升高")));
						
					}else{
						relust =PBGValue<=3.8?"低":(PBGValue<=6.0?"正常偏低":(PBGValue<=10.0?"达标":(PBGValue<=15.0?"轻中度升高":"重度升高")));
					}
				}else{
					List<String> illNames = getComplicationNames();
					if(containsTNBZ2_5(illNames)){
						relust =PBGValue<=3.8?"低":(PBGValue<=6.0?"正常偏低":(PBGValue<=10.0?"达标":(PBGValue<=15.0?"轻中度升高":"重度升高")));
					}else{
						relust =PBGValue<=3.8?"低":(PBGValue<=6.6?"正常偏低":(PBGValue<=11.1?"达标":(PBGValue<=15.0?"轻中度升高":"重度升高")));
						
					}
					
				}
				
			}
		
		}else if(getTypeOfDiabetes()==2){
			if(getAge()<70){
				// Upper bounds are checked in rising order and the first one not exceeded names
				// the band: type 2, age 65, value 9.0 passes 3.8, 4.3 and 7.7 and stops at 11.0,
				// giving 偏高.
				relust =PBGValue<=3.8?"低":(PBGValue<=4.3?"正常偏低":(PBGValue<=7.7?"达标":(PBGValue<=11.0?"偏高":(PBGValue<=15.0?"轻中度升高":"重度升高"))));
			}else{
				relust =PBGValue<=3.8?"低":(PBGValue<=4.3?"正常偏低":(PBGValue<=10.0?"达标":(PBGValue<=11.0?"偏高":(PBGValue<=15.0?"轻中度升高":"重度升高"))));
			}
		}else{
			relust =PBGValue<=3.8?"低":(PBGValue<=7.7?"达标":(PBGValue<=11.0?"偏高":(PBGValue<=15.0?"轻中度升高":"重度升高")));
		}
		
		return relust;
	}
}
