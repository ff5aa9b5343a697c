/*
 * Evaluates a list of ConditionBean rules against a map from item codes to values. For a bean to
 * pass, every clause of condition1 must hold, and then at least one clause of condition2 must
 * hold. The first bean that passes makes the result true. Each clause has the form code:value,
 * where value is an exact string, a comma list of allowed strings, or a T comparison that parse
 * turns into comma-separated tokens and parseAndJudge compares as doubles. Two codes are first
 * converted through AgeUtil.getAge.
 */
package com.pellator.tygj.utilLogic.disease;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.standard.AgeUtil;

import java.util.HashMap;
import java.util.List;

/**
 *	形如：
 *      condition1：“AI-00000073:T>95;AI-00000200:T<90;AI-00000890:10,20,30; AI-00000254:Y"（必须全部满足）
 *      condition2:“AI-00000073:T>120;AI-00000200:T<95;AI-00000895:11,21,31,41; AI-00000254:N,U”（必须满足一个,且只在Condition1满足之后判断。）
 */
public class JudgeDisease {


	/**
	 * Returns true at the first bean whose condition1 holds in full and whose condition2 has a
	 * matching clause; a null or empty list gives false.
	 */
	public static boolean isDisease(List<ConditionBean> diseaseCons, HashMap<String, String> itemValues) {
		boolean isDise = false;
		if(diseaseCons == null || diseaseCons.size() == 0){
			return false;
		}
		for(ConditionBean diseaseCon: diseaseCons){
			String condition1 = diseaseCon.getCondition1();
			String condition2 = diseaseCon.getCondition2();

			boolean con1Result = judgeCon1(itemValues, condition1);
			//只有con1满足才会判断CON2
			if(con1Result){
				boolean con2Result = judgeCon2(itemValues, condition2);
				if(con1Result && con2Result){
					return true;
				}
			}
		}
		return isDise;
	}

	/**
	 * 某些项目itemValue需要转换后再判断，例如年龄
	 */
	private static String itemValueConvert(String itemValue, String itemCode) {
		String result = itemValue;
		switch (itemCode){
			// Rules on these two codes compare the AgeUtil.getAge result, not the stored value.
			case "AI-00000388": result = "" + AgeUtil.getAge(itemValue); break;
			case "AI-00000073": result = "" + AgeUtil.getAge(itemValue); break;
			default:break;
		}
		return result;
	}

	/**
	 * 全部满足，才为真；条件或项目值为空时为真
	 */
	private static boolean judgeCon1(HashMap<String, String> itemValues, String condition1){
		// The result starts true, so an empty condition or a null or empty map counts as
		// satisfied. Every clause must contain ':' or code_value[1] throws. The method returns at
		// the first failing clause.
		boolean judgeResult = true;
		if(!TextUtils.isEmpty(condition1) && itemValues != null && !itemValues.isEmpty()){
			String[] condition1s = condition1.split(";");
			for(int i = 0; i< condition1s.length; i++){
				String[] code_value = condition1s[i].split(":");
				String itemValue = itemValues.get(code_value[0]);//当前检验项的值

				String codeValue = itemValueConvert(itemValue, code_value[0]);

				//如果符号是大于或者小于，则需要解析后判断
				if(code_value[1].contains(">") || code_value[1].contains("<")){
					judgeResult = parseAndJudge(codeValue,code_value[1]);
				}else if(code_value[1].contains(",")){
					//如果是几个值，则用逗号隔开，有一个满足即为真
					String[] values = code_value[1].split(",");
					boolean flag = false;
					for(String value: values){
						// Matching is exact string equality, so "1" is found in "1,2,4" but "1.0"
						// is not.
						if(value.equals(codeValue)){
							flag = true;
							break;
						}
					}
					judgeResult = flag;
				}else{
					judgeResult = code_value[1].equals(codeValue);
				}
				if(!judgeResult){
					return judgeResult;
				}
			}
		}
		return judgeResult;
	}

	/**
	 * 只要有一个满足，即为真
	 */
	protected static boolean judgeCon2(HashMap<String, String> itemValues, String condition1){
		// An empty condition2 counts as met. Otherwise itemValues must be non-null; the first
		// clause that holds returns true, and if none holds the result is false.
		boolean judgeResult = false;
		if(TextUtils.isEmpty(condition1)){
			judgeResult = true;
		}else{
			String[] condition1s = condition1.split(";");
			for(int i = 0; i< condition1s.length; i++){
				String[] code_value = condition1s[i].split(":");
				String itemValue = itemValues.get(code_value[0]);

				String codeValue = itemValueConvert(itemValue, code_value[0]);
				//如果符号是大于或者小于，则需要解析后判断
				if(code_value[1].contains(">") || code_value[1].contains("<")){
					judgeResult = parseAndJudge(codeValue,code_value[1]);
					if(judgeResult) return true;
				}else if(code_value[1].contains(",")){
					//如果是几个值，则用逗号隔开，有一个满足即为真
					String[] values = code_value[1].split(",");
					for(String value: values){
						if(value.equals(codeValue)){
							return true;
						}
					}
				}else{
					if(code_value[1].equals(codeValue)){
						return true;
					}
				}
			}
		}
		return judgeResult;
	}

	public static boolean parseAndJudge(String itemValue,String itemValues){
		String values = parse(itemValues);
		// A missing item value yields false; a present value that is not numeric makes
		// Double.parseDouble throw NumberFormatException.
		if(TextUtils.isEmpty(values) || TextUtils.isEmpty(itemValue)){
			return false;
		}
		boolean judgeResult = false;
		String[] arr = values.split(",");
		// Two tokens are an operator and a bound: "T>=50" parses to ">=,50", so an age of 65
		// passes.
		if(arr.length == 2){
			if(">".equals(arr[0])){
				if(Double.parseDouble(itemValue) > Double.parseDouble(arr[1])){
					judgeResult = true;
				}else{
					judgeResult = false;
				}
			}else if("<".equals(arr[0])){
				if(Double.parseDouble(itemValue) < Double.parseDouble(arr[1])){
					judgeResult = true;
				}else{
					judgeResult = false;
				}
			}else if(">=".equals(arr[0])){
				if(Double.parseDouble(itemValue) >= Double.parseDouble(arr[1])){
					judgeResult = true;
				}else{
					judgeResult = false;
				}
			}else if("<=".equals(arr[0])){
				if(Double.parseDouble(itemValue) <= Double.parseDouble(arr[1])){
					judgeResult = true;
				}else{
					judgeResult = false;
				}
			}
		}else if(arr.length == 4){
			if("<".equals(arr[1])){
				if("<".equals(arr[2])){
					if(Double.parseDouble(itemValue) > Double.parseDouble(arr[0])
							&& Double.parseDouble(itemValue) < Double.parseDouble(arr[3])){
						judgeResult = true;
					}else{
						judgeResult = false;
					}
				}else if("<=".equals(arr[2])){
					if(Double.parseDouble(itemValue) > Double.parseDouble(arr[0])
							&& Double.parseDouble(itemValue) <= Double.parseDouble(arr[3])){
						judgeResult = true;
					}else{
						judgeResult = false;
					}
				}
			}else if("<=".equals(arr[1])){
				if("<".equals(arr[2])){
					if(Double.parseDouble(itemValue) >= Double.parseDouble(arr[0])
							&& Double.parseDouble(itemValue) < Double.parseDouble(arr[3])){
						judgeResult = true;
					}else{
						judgeResult = false;
					}
				}else if("<=".equals(arr[2])){
					if(Double.parseDouble(itemValue) >= Double.parseDouble(arr[0])
							&& Double.parseDouble(itemValue) <= Double.parseDouble(arr[3])){
						judgeResult = true;
					}else{
						judgeResult = false;
					}
				}
			}
		}else{
			// Any other token count throws instead of returning false.
			throw new RuntimeException("格式不对");
		}
		return judgeResult;
	}

	public static String parse(String values){
		String ret;
		// values must be non-null. "<=" is split before "<", and the ",=" replacement rejoins the
		// pair: "T<=-3.0" becomes "<=,-3.0", then "<,=,-3.0", then "<=,-3.0". For ranges,
		// replaceFirst adds a comma after the lower bound.
		if(!values.startsWith("T")){
			ret = values.replace("T","").replace("<=","<=,").replace("<", "<,").replace(",=","=").replaceFirst("^([^<]+)<", "$1,<");
		}else{
			ret= values.replace("T", "").replace(">=",">=,").replace("<=","<=,").replace("<", "<,").replace(">", ">,").replace(",=","=");
		}
		return ret;
	}


	public static void main(String[] args) {
		parse("T>=-2.0");
		parse("T>-2.0");
		parse("T<-2.0");
		parse("T<=-2.0");
		parse("1.0<=T<=-2.0");
		parse("1.0<T<-2.0");
		parse("1.0<=T<-2.0");
		parse("1.0<T<=-2.0");
	}

}
