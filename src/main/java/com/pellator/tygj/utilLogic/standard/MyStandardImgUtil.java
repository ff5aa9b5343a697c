/*
 * Maps an exam-item name to an Android drawable resource id by exact comparison against a fixed
 * list of names. Several names share one icon, such as the four names from 胆固醇 to 高密度脂蛋白, and the
 * three names 身高, 体重 and 腰围. Any name not listed, null included, keeps the launcher mipmap.
 */
package com.pellator.tygj.utilLogic.standard;

import com.pellator.tygj.R;

public class MyStandardImgUtil {

	/**
	 * 根据检查项名称获取对应的图标
	 * @param inspectName 检查项名称
	 * @return 图标的资源ID
	 */
	public static int getDiseaseImg(String inspectName){
		// This default survives a null name, because each test calls equals on the literal rather
		// than on the argument.
		int resId = R.mipmap.ic_launcher;
		if("血糖".equals(inspectName)){
    		resId = R.drawable.health_standard_bloodsuger;
    	}else if("糖化".equals(inspectName)){
    		resId = R.drawable.health_standard_hbalc;
    	}else if("胆固醇".equals(inspectName)){
    		resId = R.drawable.indicator_gaoxuezhi;
    	}else if("甘油三酯".equals(inspectName)){
    		resId = R.drawable.indicator_gaoxuezhi;
    	}else if("低密度脂蛋白".equals(inspectName)){
    		resId = R.drawable.indicator_gaoxuezhi;
    	}else if("高密度脂蛋白".equals(inspectName)){
    		resId = R.drawable.indicator_gaoxuezhi;
    	}else if("收缩压".equals(inspectName) || "舒张压".equals(inspectName)){
    		resId = R.drawable.indicator_gaoxueya;
    	}else if("身高".equals(inspectName)){
    		resId = R.drawable.health_standard_body;
    	}else if("体重".equals(inspectName)){
    		resId = R.drawable.health_standard_body;
    	}else if("腰围".equals(inspectName)){
    		resId = R.drawable.health_standard_body;
    	}else if("尿酸".equals(inspectName)){
    		resId = R.drawable.health_disease_gaoniaosuan;
    	}else if("骨密度".equals(inspectName)){
    		resId = R.drawable.health_disease_guguanjie_t;
    	}else if("尿微量白蛋白".equals(inspectName)){
    		resId = R.drawable.health_disease_shenbing;
    	}else if("肌酐".equals(inspectName)){
    		resId = R.drawable.health_disease_shenbing;
    	}else if("尿素氮".equals(inspectName)){
    		resId = R.drawable.health_disease_shenbing;
    	}else if("血红蛋白".equals(inspectName)){
    		// Reuses the same drawable as 糖化 above.
    		resId = R.drawable.health_standard_hbalc;
    	}else if("同型半胱氨酸".equals(inspectName)){
    		resId = R.drawable.health_disease_hcy;
    	}else if("超敏C反应蛋白".equals(inspectName)){
    		resId = R.drawable.health_disease_c;
    	}else if("踝肱指数".equals(inspectName)){
    		resId = R.drawable.health_standard_abi;
    	}
		return resId;
	} 
}
