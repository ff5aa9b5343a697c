/*
 * Builds an exercise hint from the weather. It first asks several disease logic objects, each fed
 * the inherited itemValuesLatest (and, for Xy and Tnbyb, the history values), whether the user has
 * a matching condition. It then collects messages from the first weather branch that matches and
 * returns one of them. The branches are checked in a fixed order: snow, hail, rain, haze, dust,
 * wind strength, tornado, then air temperature.
 */
package com.pellator.tygj.utilLogic.weather;

import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class WeatherImpl extends BaseLogic implements IWeather{
	@Override
	public String getNotice(String weatherCondition, String windPower,
			String airTemperature) {
		// Collects every message that applies; some branches add more than one, for example both
		// the heart and the eye message on a dust day.
		ArrayList<String> promptMessage = new ArrayList<String>(); 
		String prompt = null;
	  //心血管疾病
		boolean gxb = false;
		// Each flag is set when the object's getManagerDiseases returns a non-empty array, so the
		// value setters must run before that call.
		Gxb gxb2 = new Gxb();
		gxb2.setItemValuesLatest(itemValuesLatest);
		if (gxb2.getManagerDiseases() != null
				&& gxb2.getManagerDiseases().length != 0) {
			gxb = true;
		}
		//脑血管病
		boolean nxgb = false;
		Nxgb nxgb2 = new Nxgb();
		nxgb2.setItemValuesLatest(itemValuesLatest);
		if (nxgb2.getManagerDiseases() != null
				&& nxgb2.getManagerDiseases().length != 0) {
			nxgb = true;
		}
		//高血压
		boolean gxy = false;
		Xy xy = new Xy();
		xy.setItemValuesLatest(itemValuesLatest);
		// Xy and Tnbyb are also given getItemValueHistory before their result is read.
		xy.setItemValueHistory(getItemValueHistory());
		if (xy.getManagerDiseases() != null
				&& xy.getManagerDiseases().length != 0) {// 高血压
			if (xy.getManagerDiseases()[xy.getManagerDiseases().length-1] != "收缩压低！") {
				gxy = true;
			}
		}
		//骨质疏松
		boolean gzss = false;
		Gzss gzss2 = new Gzss();
		gzss2.setItemValuesLatest(itemValuesLatest);
		if (gzss2.getManagerDiseases() != null
				&& gzss2.getManagerDiseases().length != 0) {
			gzss = true;
		}
		//眼病
		boolean yb = false;
		Tnbyb tnbyb = new Tnbyb();
		tnbyb.setItemValueHistory(getItemValueHistory());
		tnbyb.setItemValuesLatest(itemValuesLatest);
		if (tnbyb.getManagerDiseases() != null
				&& tnbyb.getManagerDiseases().length != 0) {
			yb = true;
		}
		//痛风
		boolean tf = false;
		Gns gns = new Gns();
		gns.setItemValuesLatest(itemValuesLatest);
		// tf comes from a lookup by name rather than from getManagerDiseases.
		tf = gns.isDisease("痛风");
		
		// Each weather list is matched on whole items split at 、, so a condition must equal one
		// listed name exactly.
		if (inList("雨夹雪、阵雪、小雪、中雪、大雪、暴雪、小雪-中雪、中雪-大雪、大雪-暴雪、弱高吹雪", weatherCondition)) {
			// With none of gxb, nxgb, gxy or gzss set, the generic snow text is used; with gzss
			// set, the slippery-road text wins over the blood pressure text.
			if (!gxb && !nxgb && !gxy && !gzss) {
				promptMessage.add("今日有雪，建议您在室内运动，注意保暖。");
			} else {
				if (gzss) {
					promptMessage.add("下雪天路滑，建议您在室内运动，减少外出。");
				}else{
					promptMessage.add("下雪了，气温低，易引发高血压，建议您在室内运动。");
				}
			} 
		} else if (inList("雷阵雨并伴有冰雹", weatherCondition)) {
			if(gzss){
				promptMessage.add("下冰雹了，地面湿滑，试试室内运动吧！");
			}else{
				promptMessage.add("今日有冰雹，建议您在室内运动。");
			}			
		} else if (inList("阵雨、雷阵雨、小雨、中雨、大雨、暴雨、大暴雨、特大暴雨、冻雨、小雨-中雨、中雨-大雨、大雨-暴雨、暴雨-大暴雨、大暴雨-特大暴雨", weatherCondition)) {
			if(gzss){
				promptMessage.add("下雨了，改为室内运动吧。室外走动时，小心路滑！");
			}else{
				promptMessage.add("今日有雨，建议您在室内运动。");
			}
		} else if (inList("轻霾、霾", weatherCondition)) {
			if (!gxb && !nxgb && !gxy) {
				promptMessage.add("今日有雾霾，建议您在室内运动，减少外出。");
			} else {
				promptMessage.add("雾霾可能会加重心血管疾病，建议您在室内运动。");
			}
		} else if (inList("浮尘、扬沙、沙尘暴、强沙尘暴", weatherCondition)) {
			// With gxb or gxy set and yb also set, two messages are added, and the final pick
			// chooses between them.
			if (!gxb && !gxy && !yb) {
				promptMessage.add("今日有雾霾，建议您在室内运动，减少外出。");
			} else {
				if(gxb || gxy){
					promptMessage.add("沙尘暴可能会加重心血管疾病，建议您在室内运动。");
				}
				if (yb) {
					promptMessage.add("沙尘暴可能会导致眼部过敏反应，建议您在室内运动。");
				}
			}
		} else if (Double.parseDouble(windPower) >= 7) {
			promptMessage.add("今日大风，建议您在室内运动。");
		} else if (inList("龙卷风", weatherCondition)) {
			promptMessage.add("今日有龙卷风，建议您在室内运动。");
		} else if (!("").contains(weatherCondition)) {
			// Below 15, each matching condition adds its own message; above 30, the heat message
			// is added; from 15 to 30 nothing is added and the method returns null.
			if (Double.parseDouble(airTemperature)<15) {
				if (!gxy && !gxb && !nxgb && !tf) {
					promptMessage.add("气温较低，建议您在室内运动，注意防寒保暖。");
				} else {
					if (gxy) {
						promptMessage.add("气温低，容易诱发高血压，您试试室内运动吧！");
					} 
					if (gxb) {
						promptMessage.add("气温低，易诱发心脏病发作，建议您在室内运动。");
					}
					if (nxgb){
						promptMessage.add("气温低，易诱发脑血管意外，建议您在室内运动");
					}
					if(tf){
						promptMessage.add("气温低，容易诱发痛风，建议您在室内运动");
					}
				}
			}
			if (Double.parseDouble(airTemperature)>30) {
				promptMessage.add("气温较高，建议您在室内运动，注意补充水分。");
			}
		}
		// With no messages prompt stays null; a single message is returned as is.
		if(promptMessage.size() == 1){
			prompt = promptMessage.get(0);
		} else if (promptMessage.size() >= 2) {
			// The index is a random number in [0, size-1) rounded half up; with two messages,
			// random values below 0.5 give index 0 and the rest give index 1.
			int index = Integer.parseInt(new BigDecimal(Math.random() * (promptMessage.size() - 1)).setScale(0,
					BigDecimal.ROUND_HALF_UP).toString());
			prompt = promptMessage.get(index);
		} 
		return prompt;
	}

	private static boolean inList(String list, String condition) {
		// Splits the 、-separated names and tests for exact membership.
		return Arrays.asList(list.split("、")).contains(condition);
	}

	@Override
	public Set<String> getHistoryParams() {
		Set<String> set=new HashSet<String>();
		set.add("AI-00000382");
		set.add("AI-00000383");
		set.add("AI-00000079");
		return set;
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
