/*
 * Answers whether one of four exercise-related habits is present by mapping the given name to an
 * item code and expected answer, then comparing that answer with the latest stored value for the
 * code. Unknown names and a null map give false.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import java.util.HashMap;

/**
 * 评估运动中需要做累计的项
 */
public class SportCheck {
	private HashMap<String, String> itemValuesLatest;

	public SportCheck(HashMap<String, String> itemValuesLatest) {
		this.itemValuesLatest = itemValuesLatest;
	}
	
	/**
	 * True only on an exact string match; an absent code gives false.
	 */
	public boolean isCheck(String code, String value) {
		if (itemValuesLatest != null && value.equals(itemValuesLatest.get(code))) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean getResult(String name) {
		boolean result = false;
		if (itemValuesLatest != null) {//如果指标数据不为空
			if ("\u5267\u70c8\u8fd0\u52a8".equals(name)) {//剧烈运动
				result = isCheck("AI-00001534", "Y");
			} else if ("\u7206\u53d1\u6027\u8fd0\u52a8".equals(name)) {//爆发性运动 
				result = isCheck("AI-00001536", "Y");
			} else if ("\u8d1f\u91cd\u8fd0\u52a8".equals(name)) {//负重运动
				result = isCheck("AI-00000996", "1");
			} else if ("\u957f\u65f6\u95f4\u7ad9\u7acb".equals(name)) {//长时间站立
				result = isCheck("AI-00001467", "2");
			}
		}
		return result;
	}
}
