package com.pellator.tygj.utilLogic.evaluateNew.methodClass;

import java.util.HashMap;

public class EatCheck {

	private HashMap<String, String> itemValuesLatest;
	
	public EatCheck(HashMap<String, String> itemValuesLatest){
		this.itemValuesLatest=itemValuesLatest;
	}
	
	public boolean isCheck(String code,String value){
		if(itemValuesLatest !=null&&value.equals(itemValuesLatest.get(code))){
			return true;
		}
		return false;
	}
	/**
	 * Most codes use "2" for often and "1" for yes. Comparison is by exact string, so any other
	 * spelling of the value never matches. Unknown labels return false.
	 */
	public boolean getResult(String name){
		boolean result = false;
		if(itemValuesLatest !=null){
			if("吃甜食".equals(name)){
				// 街头甜食 2是经常"AI-00000874",
				result = isCheck("AI-00000874", "2");
			}else if("吃饭不节制，每餐十分饱".equals(name)){
				// 吃饭太饱 2是 "AI-00000913",
				result = isCheck("AI-00000913", "2");
			}else if("吃辛辣食物".equals(name)){
				// 吃辛辣食物 2是经常 "AI-00001001",
				result = isCheck("AI-00001001", "2");
			}else if("吃生冷食物".equals(name)){
				// 吃生冷食物 2是经常 "AI-00001474",
				result = isCheck("AI-00001474", "2");
			}else if("吃粗纤维或较硬的食物".equals(name)){
				// 食物质地 2是经常 "AI-00001468",
				result = isCheck("AI-00001468", "2");
			}else if("吃滚烫食物".equals(name)){
				// 食物温度 2是经常 "AI-00001469",
				result = isCheck("AI-00001469", "2");
			}else if("喝浓茶/咖啡".equals(name)){
				// 喝浓茶咖啡 2是经常 "AI-00000999",
				result = isCheck("AI-00000999", "2");
			}else if("喝碳酸饮料".equals(name)){
				// 碳酸饮料 2是经常 "AI-00001000",
				result = isCheck("AI-00001000", "2");
			}else if("吃动物油".equals(name)){
				//吃动物油 1是有 "AI-00000878",
				result = isCheck("AI-00000878", "1");
			}else if("吃油炸食品".equals(name)){
				//油炸食品 1是有 "AI-00000870",
				result = isCheck("AI-00000870", "1");
			}else if("长期吃一种植物油".equals(name)){
				//长期吃一种植物油 1是有 "AI-00000883",
				result = isCheck("AI-00000883", "1");
			}else if("经常在外就餐".equals(name)){
				//餐外就餐 2是经常 AI-00000912
				result = isCheck("AI-00000912", "2");
			}else if("常吃鱼虾等海鲜".equals(name)){
				//常吃鱼虾等海鲜 1是有 AI-00001008
				result = isCheck("AI-00001008", "1");
			}else if("常吃豆制品".equals(name)){
				//常吃豆制品 1根据表上算 AI-00001009
				result = isCheck("AI-00001009", "1");
			}else if("常吃火锅".equals(name)){
				//常吃火锅 1是有 AI-00001003
				result = isCheck("AI-00001003", "1");
			}else if("常喝肉汤".equals(name)){//喝肉汤 AI-00001544
				// This code expects "Y", not a number like its neighbours.
				result = isCheck("AI-00001544", "Y");
			}else if("吃饭快".equals(name)){//吃饭快慢  1比较快 AI-00000914
				// "1" here means eating fairly fast.
				result = isCheck("AI-00000914", "1");
			}
		}
		return result;
	}
}
