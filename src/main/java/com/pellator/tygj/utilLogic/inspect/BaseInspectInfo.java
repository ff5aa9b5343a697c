/*
 * Maps inspection names to comma-separated item codes and builds InspectInfoBean records from a
 * cycle, a condition and a name, filling in the item code through that mapping. It also offers an
 * exact-match membership test over string arrays. GetOneMonthInspect splits these item codes on
 * commas to look up past measurements, so each entry's format (codes joined by commas, no spaces)
 * matters to that lookup.
 */
package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.BaseFastLogic;

abstract class BaseInspectInfo extends BaseFastLogic implements IInspect{
	
	//包含
	boolean isContain(String myValue,String[] stringArray){
		// Returns true only for an exact, case-sensitive match against some element. An empty or
		// null value, or a null or empty array, gives false without scanning. Null array elements
		// never match, because equals is called on the value.
		if(TextUtils.isEmpty(myValue)||stringArray==null||stringArray.length==0){
			return false;
		}
		for (String val : stringArray) {
			if(myValue.equals(val))
				return true;
		}
		return false;
	}
	
	/**
	 * 根据检测项目，设置返回的bean
	 * @param cycle 检测周期
	 * @param condition 检测条件
	 * @param inspectName 检测名称
	 * @return
	 */
	InspectInfoBean getInspectInfoBean(String cycle, String condition,String inspectName){
		// Builds a new bean on each call. The item code is derived from the name, so a name with
		// no mapping yields a bean whose item code is the empty string rather than null.
		InspectInfoBean bean = new InspectInfoBean();
		bean.setCycle(cycle);
		bean.setCondition(condition);
		bean.setInspectName(inspectName);
		bean.setItemCode(getInspectCode(inspectName));
		return bean;
	}
	
	//根据检测名称获取code
	public String getInspectCode(String inspectName){
		// Starts empty, so an unknown name returns the empty string; null also does, since equals
		// on a literal never matches null. Each branch compares against a fixed literal and the
		// first match wins. A multi-code entry, such as the one with four codes, yields them
		// joined by commas in a fixed order.
		String inspectCode = "";
		if("\u8840\u538b".equals(inspectName)){
			//血压
			inspectCode = "AI-00000382,AI-00000383";
		}else if("\u4f53\u91cd".equals(inspectName)){
			//体重
			inspectCode = "AI-00000037";
		}else if("\u8170\u56f4".equals(inspectName)){
			//腰围
			inspectCode = "AI-00000268";
		}else if("\u7cd6\u5316\u8840\u7ea2\u86cb\u767d".equals(inspectName)){
			//糖化血红蛋白
			inspectCode = "AI-00000087";
		}else if("\u8840\u8102".equals(inspectName)){
			//血脂
			inspectCode = "AI-00000067,AI-00000068,AI-00000069,AI-00000070";
		}else if("\u9aa8\u5bc6\u5ea6".equals(inspectName)){
			//骨密度
			inspectCode = "AI-00000410";
		}else if("\u5c3f\u9178".equals(inspectName)){
			//尿酸
			inspectCode = "AI-00000381";
		}else if("\u5c3f\u5fae\u91cf\u767d\u86cb\u767d".equals(inspectName)){
			//尿微量白蛋白
			inspectCode = "AI-00000454";
		}else if("\u5c3f\u86cb\u767d".equals(inspectName)){
			//尿蛋白
			inspectCode = "AI-00000455";
		}else if("\u80be\u529f\u80fd".equals(inspectName)){
			//肾功能
			inspectCode = "AI-00000456,AI-00000457";
		}else if("\u80be\u810f\u8d85\u58f0".equals(inspectName)){
			//肾脏超声
			inspectCode = "AI-00001972";
		}else if("\u7535\u89e3\u8d28".equals(inspectName)){
			//电解质
			inspectCode = "AI-00001973";
		}else if("\u773c\u5e95\u68c0\u67e5".equals(inspectName)){
			//眼底检查
			inspectCode = "AI-00001140,AI-00001141,AI-00001142,AI-00001143,AI-00001144,AI-00001145,AI-00001146,AI-00001147,AI-00001148,AI-00001149,AI-00001985";
		}else if("\u773c\u538b".equals(inspectName)){
			//眼压
			inspectCode = "AI-00001978";
		}else if("\u89c6\u91ce".equals(inspectName)){
			//视野
			inspectCode = "AI-00001979";
		}else if("\u88c2\u9699\u706f\u68c0\u67e5".equals(inspectName)){
			//裂隙灯检查
			inspectCode = "AI-00001980";
		}else if("\u8db3\u90e8\u68c0\u67e5".equals(inspectName)){
			//足部检查
			inspectCode = "AI-00001150,AI-00001151,AI-00001508,AI-00001509,AI-00001154,AI-00001155";
		}else if("\u8e1d\u80b1\u6307\u6570".equals(inspectName)){
			//踝肱指数
			inspectCode = "AI-00001451";
		}else if("\u4e0b\u80a2\u8840\u7ba1\u5f69\u8d85".equals(inspectName)){
			//下肢血管彩超
			inspectCode = "AI-00001981";
		}else if("\u8db3X\u7ebf\u68c0\u67e5/CT/MRI".equals(inspectName)){
			//足X线检查/CT/MRI
			inspectCode = "AI-00001982";
		}else if("\u5fc3\u7387".equals(inspectName)){
			//心率
			inspectCode = "AI-00000379";
		}else if("\u5fc3\u7535\u56fe".equals(inspectName)){
			//心电图
			inspectCode = "AI-00001974";
		}else if("\u8d85\u58f0\u5fc3\u52a8\u56fe".equals(inspectName)){
			//超声心动图
			inspectCode = "AI-00001975";
		}else if("\u9888\u90e8\u8840\u7ba1\u8d85\u58f0".equals(inspectName)){
	    	//颈部血管超声
			inspectCode = "AI-00001976";
		}else if("TCD".equals(inspectName)){
	    	//tcd
			inspectCode = "AI-00001977";
		}else if("\u8840\u5e38\u89c4".equals(inspectName)){
	    	//血常规
			inspectCode = "AI-00001169,AI-00001967,AI-00001968";
		}else if("HP\u68c0\u6d4b".equals(inspectName)){
	    	//HP
			inspectCode = "AI-00001437,AI-00001983";
		}else if("\u80c3\u955c".equals(inspectName)){
	    	//胃镜
			inspectCode = "AI-00001986";
		}else if("\u795e\u7ecf\u808c\u7535\u56fe".equals(inspectName)){
	    	//AI-00001168-神经肌电图
			inspectCode = "AI-00001168,AI-00001984";
		}else if("\u8d85\u654fC\u53cd\u5e94\u86cb\u767d".equals(inspectName)){
	    	//超敏C反应蛋白
			inspectCode = "AI-00001450";
		}else if("\u540c\u578b\u534a\u80f1\u6c28\u9178".equals(inspectName)){
	    	//同型半胱氨酸
			inspectCode = "AI-00001445";
		}else if("\u809d\u529f\u80fd".equals(inspectName)){
	    	//肝功能
			inspectCode = "AI-00001969,AI-00001970";
		}else if("\u7caa\u4fbf\u6f5c\u8840".equals(inspectName)){
	    	//粪便潜血
			inspectCode = "AI-00001971";
		}else if("\u809b\u95e8-\u76f4\u80a0\u6307\u8bca".equals(inspectName)){
	    	//肛门-直肠指诊
			inspectCode = "AI-00001994";
		}
		
		// In GetOneMonthInspect an empty item code makes getLastMeasureDate return null, so such
		// an item is always selected as never measured.
		return inspectCode;
	}
	
}
