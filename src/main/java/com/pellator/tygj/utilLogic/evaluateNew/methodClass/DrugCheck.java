/*
 * Links each named medication or supplement risk to one archive code and an expected value, and
 * reports whether the latest stored value matches it. getResult picks the code by name and calls
 * isCheck; unknown names and a null value map give false.
 */
package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import java.util.HashMap;

public class DrugCheck {

	private HashMap<String, String> itemValuesLatest;
	
	public DrugCheck(HashMap<String, String> itemValuesLatest){
		this.itemValuesLatest=itemValuesLatest;
	}
	
	/**
	 * Calls value.equals, so value must be non-null, and a code with no stored value gives false.
	 */
	public boolean isCheck(String code,String value){
		if(itemValuesLatest ==null){
			return false;
		}else if(value.equals(itemValuesLatest.get(code))){
			return true;
		}
		return false;
	}
	
	/**
	 * Names must match exactly; each name reaches at most one branch.
	 */
	public boolean getResult(String name){
		boolean result=false;
		// Repeats isCheck's null guard, so a null map skips all name matching.
		if(itemValuesLatest!=null){
			if("不吃降糖药".equals(name)){
				//AI-00000088  降糖药  
				result = isCheck("AI-00000088", "N");
			}else if("不吃降脂药或含红曲的产品".equals(name)){
				//AI-00001452 降脂药 没有降脂药  AI-00001605 保健品(降脂)
				if(isCheck("AI-00001452", "N")||isCheck("AI-00001605", "Y")){
					// This is the only name tested against two items: true if AI-00001452 is N or
					// AI-00001605 is Y.
					result = true;
				}
			}else if("不吃降压药".equals(name)){
				//AI-00001453  不吃降压药或没法服用  2 不按时服用降压药3不测血压
				result = isCheck("AI-00001453", "N");
			}else if("不吃降尿酸药".equals(name)){
				//AI-00001454 没吃降尿酸药
				result = isCheck("AI-00001454", "N");
			}else if("不按时服用降压药".equals(name)){
				//AI-00000238 
				result = isCheck("AI-00000238", "N");
			}else if("不按时服用降尿酸药".equals(name)){
				//AI-00001608 服用降尿酸药 服用降尿酸药 不按时服用降尿酸药
				result = isCheck("AI-00001608", "Y");
			}else if("未吃辅酶Q10".equals(name)){
				//AI-00001606 保健品(辅酶Q10)
				result = isCheck("AI-00001606", "Y");
			}else if("服用损害肾脏的药物".equals(name)){
				//AI-00000461  药物（损害肾脏）
				result = isCheck("AI-00000461", "Y");
			}else if("未改善微循环".equals(name)){
				//AI-00001609 改善微循环（视网膜血管） 
				result = isCheck("AI-00001609", "Y");
			}else if("未营养神经".equals(name)){
				//AI-00001610 营养神经
				result = isCheck("AI-00001610", "Y");
			}else if("长期吃泻药助排便".equals(name)){
				//AI-00000962 服药便秘
				result = isCheck("AI-00000962", "1");
			}else if("未吃益生菌".equals(name)){
				//AI-00001611 益生菌
				result = isCheck("AI-00001611", "Y");
			}else if("未服用钙".equals(name)){
				//AI-00001613 钙
				result = isCheck("AI-00001613", "Y");
			}else if("未服用维生素D".equals(name)){
				//AI-00001614 维生素D
				result = isCheck("AI-00001614", "Y");
			}else if("滥用抗生素".equals(name)){
				//滥用抗生素是否使用抗生素，Y为使用
				result = isCheck("AI-00001547", "Y");
			}else if("未吃B族维生素".equals(name)){
				//AI-00001615   B族维生素
				result = isCheck("AI-00001615", "Y");
			}else if("未吃叶酸".equals(name)){
				//AI-00001616   叶酸 
				result = isCheck("AI-00001616", "Y");
			}else if("不按时透析".equals(name)){
				//AI-00001617  不按时透析
				result = isCheck("AI-00001617", "Y");
			}
		}
		// Any name not matched above leaves result false.
		return result;
	}
}
