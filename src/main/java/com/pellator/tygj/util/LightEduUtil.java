/*
 * Picks the tip text shown after a module is lit, based on its label. Blood pressure uses the
 * inspection explanation and falls back to a random canned message. Weight uses only the
 * inspection explanation, and medication uses the reason from today's medication lantern. Any
 * other label, or an empty one, yields null.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.fragment.bloodsuger.BloodSugerUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;

import java.util.Map;
import java.util.Random;

public class LightEduUtil {
   
	//点亮模块后的宣教信息
	
	public String getLightTip(String name){
		
		String result=null;
		
		if(!TextUtils.isEmpty(name)){
			
			if ("血压".equals(name)) {
				result = getString(name);
							
			} else if("体重".equals(name)) {
				// Weight has no canned fallback, so a missing map or entry leaves result null.
				Map<String, InspectInfoBean> oneInspectMap = InspectManager
						.getInspectUtil().getOneInspectMap(name);
				if (oneInspectMap != null) {
					InspectInfoBean infoBean = oneInspectMap.get(name);
					if (infoBean != null) {
						result= infoBean.getExplain();
					}
				}
			}else if("用药".equals(name)) {
				result = CommonEdu(name);
			}
		}
				
		return result;
	}
	
	/**
	 * Looks up the inspection explanation for name. It falls back to CommonEdu when the map is
	 * null or holds no entry under name, so blood pressure always gets some text.
	 */
	private String getString(String name){
		
		String string=null;
		Map<String, InspectInfoBean> oneInspectMap = InspectManager
				.getInspectUtil().getOneInspectMap(name);
		if (oneInspectMap == null) {
			string = CommonEdu(name);				
		}else {			
			InspectInfoBean infoBean = oneInspectMap.get(name);
			if (infoBean != null) {
				 string= infoBean.getExplain();

			}else {
				string = CommonEdu(name);
			}
		}			

		
		return string;
	}
	
	/**
	 * Returns one message chosen at random from a per-label array. nextInt(length) spans 0 to
	 * length-1, so four messages give indices 0 to 3. A name with no array returns "".
	 */
	private String CommonEdu(String name) {
		
		String str = "";
		String[] normalEdc = null;
		
		if("血压".equals(name)){
		    normalEdc = new String[] { 
		    		"每日定时测血压，可及时发现血压的异常情况，更好的控制血压！",
					"按时测血压，有利于您及时预防心脑血管疾病！",
					"血压好坏不能凭感觉，坚持测量才能及早发现问题，避免意外发生！",
					"血压时刻变化，每日都有高峰时间段，按照计划、定时测量才能真实了解血压的控制现状！"
			};
		}else if("用药".equals(name)){
			BloodSugerUtil bloodSugerUtil=new BloodSugerUtil();
			String level = bloodSugerUtil.getTodayMeicationLantern().getReason();
			// The medication case builds a one-element array, so the random pick always returns
			// this reason.
			normalEdc = new String[] {level};
		}else if("血糖".equals(name)){
			normalEdc = new String[] { 
	    		"血糖监测计划是管家根据您的血糖控制现状及用药现状制定出来的，按此计划测血糖，您会用最少的次数，获得最全、最有意义的血糖数据！",
				"通过血糖监测了解血糖浓度，可以帮助您随时调整饮食、运动及用药！",
				"按时测血糖，可以监督您生活上的坏毛病，且能有力的督促您及时改正！",
				"糖尿病及并发症的防治是从监测开始的，它是紧盯糖尿病发展的一双眼睛！有着不可替代的作用！"
			};
		}
		
		Random random = new Random();
		if (null != normalEdc) {
			int randomInt = random.nextInt(normalEdc.length);
			str = normalEdc[randomInt];
		}

		return str;
	}
}
