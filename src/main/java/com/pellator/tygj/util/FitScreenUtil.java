/*
 * Scales a design-size value by the AutoLayoutConifg factor for the given axis.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class FitScreenUtil {
	
	public static float getAutoSize(float value,String qualifier){
		float valueOut=0;
		
		// A null, empty or "height" qualifier uses the height factor; any qualifier other than
		// "width" leaves 0.
		if(TextUtils.isEmpty(qualifier)){
			valueOut=value * AutoLayoutConifg.getInstance().getHeightVar();
		}else if(qualifier.equals("height")){
			valueOut=value * AutoLayoutConifg.getInstance().getHeightVar();
		}else if(qualifier.equals("width")){
			valueOut=value * AutoLayoutConifg.getInstance().getWidthVar();
		}
		
		return valueOut;
	}

}
