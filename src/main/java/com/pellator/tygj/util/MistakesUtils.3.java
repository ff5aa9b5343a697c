package com.pellator.tygj.util;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.MistakesEntity.ManifMistakes;
import com.pellator.tygj.util.MistakesEntity.MistakesExplain;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds MistakesEntity summaries for drinking and meal-interval mistakes from codeValue, which is
 * keyed by archive item code. Each method declares a local oldList that shadows the field of the
 * same name.
 */
public class MistakesUtils {
	private Map<String, CustArchiveValueOld> codeValue;
	private List<CustArchiveValueOld> oldList;

	/**
	 * 历史饮酒
	 */
	public MistakesEntity getYinJiuHistory() {
		// Returns null when neither drinking code passes isHistory. Otherwise it returns one
		// explanation listing the matches in fixed order: AI-00000891, then AI-00000892. No
		// draw_res_id is set here, unlike getYinJiu.
		MistakesEntity mistakes = new MistakesEntity();
		mistakes.name = "饮酒" ;
		List<MistakesExplain> mistakesExplainList = new ArrayList<>();
		mistakes.mistakesExplainList = mistakesExplainList;
		//----------内容
		{
			List<CustArchiveValueOld>  oldList = new ArrayList<>();

			if ( isHistory( codeValue.get("AI-00000891") )) {
				oldList.add( codeValue.get("AI-00000891") );
			}
			if ( isHistory(codeValue.get("AI-00000892")) ){
				oldList.add( codeValue.get("AI-00000892") );
			}

			// The entity is kept only when at least one item matched, so callers get null rather
			// than an entity with an empty explanation list.
			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.explain_name = "酒精会促使糖转化为脂肪，从而导致：\n" +
						"1、腹型肥胖→脂肪肝、睡眠呼吸暂停→增加高血压、心梗、脑卒中、猝死的发病风险。\n" +
						"2、低血糖（空腹饮酒发生低血糖的几率更大）。";
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList) {
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode() ;
					mistakes2.value = old.getValue() ;
					mistakes2.modiDate = old.getModiDate() ;
					if (mistakes2.code.equals("AI-00000891")) {
						mistakes2.manif_name = "饮酒超量：每天＞1个酒精单位";
					} else if (mistakes2.code.equals("AI-00001058")) {
						mistakes2.manif_name = "睡前饮酒";
					} else if (mistakes2.code.equals("AI-00000892")) {
						mistakes2.manif_name = "空腹饮酒";
					}
					manifMistakesList.add(mistakes2);
				}
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}else{
				mistakes = null ;
			}
		}

		return mistakes;
	}

	/**
	 * 饮酒(现在)
	 */
	public MistakesEntity getYinJiu() {
		// Lists current drinking items in the order AI-00000891, AI-00001058, AI-00000892, and
		// that order is the display order. Returns null when nothing matches.
		MistakesEntity mistakes = new MistakesEntity();
		mistakes.name = "饮酒" ;
		mistakes.draw_res_id = R.drawable.mistakes_yinjiubudang;
		List<MistakesExplain> mistakesExplainList = new ArrayList<>();
		mistakes.mistakesExplainList = mistakesExplainList;
		//----------内容
		{
			List<CustArchiveValueOld>  oldList = new ArrayList<>();

			if ( isCurrent(codeValue.get("AI-00000891")) ) {
				oldList.add( codeValue.get("AI-00000891") );
			}
			// AI-00001058 is not checked with isCurrent. It counts only when its value is exactly
			// "Y", and "Y".equals(...) is false for a null value.
			if ("Y".equals( codeValue.get("AI-00001058").getValue() ) ) {
				oldList.add( codeValue.get("AI-00001058") );
			}
			if ( isCurrent(codeValue.get("AI-00000892")) ) {
				oldList.add( codeValue.get("AI-00000892") );
			}

			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.explain_name = "酒精会促使糖转化为脂肪，从而导致：\n" +
						"1、腹型肥胖→脂肪肝、睡眠呼吸暂停→增加高血压、心梗、脑卒中、猝死的发病风险。\n" +
						"2、低血糖（空腹饮酒发生低血糖的几率更大）。";
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList) {
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode() ;
					mistakes2.value = old.getValue() ;
					mistakes2.modiDate = old.getModiDate() ;
					if (mistakes2.code.equals("AI-00000891")) {
						mistakes2.manif_name = "饮酒超量：每天＞1个酒精单位";
					} else if (mistakes2.code.equals("AI-00001058")) {
						mistakes2.manif_name = "睡前饮酒";
					} else if (mistakes2.code.equals("AI-00000892")) {
						mistakes2.manif_name = "空腹饮酒";
					}
					manifMistakesList.add(mistakes2);
				}
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}else{
				mistakes = null ;
			}
		}

		return mistakes;
	}


	/**
	 * 两餐间隔不合理（历史）
	 */
	public MistakesEntity getLiangCanJianGeHistory() {
//		过往事件
		MistakesEntity mistakes = new MistakesEntity();
		// Builds up to three groups: too short, too long, and dinner-to-sleep. Each group adds its
		// own MistakesExplain only when it has a match. The whole result is null only when every
		// group is empty.
		mistakes.name = "两餐间隔不合理" ;
		List<MistakesExplain> mistakesExplainList = new ArrayList<>();
		mistakes.mistakesExplainList = mistakesExplainList;
//		--------------内容
		List<CustArchiveValueOld> oldList = new ArrayList<>();
//	1、两餐间隔过短
		{
			if ( isHistory(codeValue.get("AI-00000899") )) {
				oldList.add(codeValue.get("AI-00000899"));
			}
			if ( isHistory(codeValue.get("AI-00000902") )) {
				oldList.add(codeValue.get("AI-00000902"));
			}
			if ( isHistory(codeValue.get("AI-00001234") )) {
				oldList.add(codeValue.get("AI-00001234"));
			}

			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过短" ;
				explain.explain_name = "两餐间隔过短，可能导致第二餐的餐前及餐后血糖过高。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList){
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode();
					mistakes2.value = old.getValue();
					mistakes2.modiDate = old.getModiDate();
					if (mistakes2.code.equals("AI-00000899")) {
						mistakes2.manif_name = "午餐与早餐间隔＜4小时" ;
					}else if (mistakes2.code.equals("AI-00000902")) {
						mistakes2.manif_name = "晚餐与午餐间隔＜4小时" ;
					}else if (mistakes2.code.equals("AI-00001234")) {
						mistakes2.manif_name = "早餐与前一天晚餐间隔＜8小时" ;
					}
					manifMistakesList.add(mistakes2);
				}
				// Each explanation gets a fresh manifestation list, so clearing oldList for the
				// next group does not alter what was already added.
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
		}
//	2、两餐间隔过长
		{
			// Clears the items from the too-short group so they are not reported again as too
			// long.
			oldList.clear();
			if ( isHistory(codeValue.get("AI-00000900") )) {
				oldList.add( codeValue.get("AI-00000900") );
			}
			if ( isHistory(codeValue.get("AI-00000903")) ) {
				oldList.add( codeValue.get("AI-00000903") );
			}
			if ( isHistory(codeValue.get("AI-00000917")) ) {
				oldList.add( codeValue.get("AI-00000917") );
			}
			if ( isHistory(codeValue.get("AI-00000918")) ) {
				oldList.add( codeValue.get("AI-00000918") );
			}
			if ( isHistory(codeValue.get("AI-00000919")) ) {
				oldList.add( codeValue.get("AI-00000919") );
			}
			if ( isHistory(codeValue.get("AI-00001235")) ) {
				oldList.add( codeValue.get("AI-00001235") );
			}

			if (oldList.size() > 0) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "两餐间隔时间过长，很容易引起低血糖，如果两餐间隔＞6小时，应加餐。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				for (CustArchiveValueOld old : oldList){
					ManifMistakes mistakes2 = new ManifMistakes();
					mistakes2.code = old.getArchiveItem().getCode();
					mistakes2.value = old.getValue();
					mistakes2.modiDate = old.getModiDate();
					if (mistakes2.code.equals("AI-00000900")) {
						mistakes2.manif_name = "午餐与早餐间隔＞6小时，且无上午加餐习惯" ;
					}else if (mistakes2.code.equals("AI-00000903")) {
						mistakes2.manif_name = "晚餐与午餐间隔＞6小时，且无下午加餐习惯" ;
					}else if (mistakes2.code.equals("AI-00000917")) {
						mistakes2.manif_name = "不吃早餐" ;
					}else if (mistakes2.code.equals("AI-00000918")) {
						mistakes2.manif_name = "不吃午餐" ;
					}else if (mistakes2.code.equals("AI-00000919")) {
						mistakes2.manif_name = "不吃晚餐" ;
					}
					manifMistakesList.add(mistakes2);
				}
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
		}
//	3、晚餐与睡眠间隔长
		{
			oldList.clear();
			oldList.add(codeValue.get("AI-00000906"));
			oldList.add(codeValue.get("AI-00000907"));

			// Unlike the groups above, each code here gets its own MistakesExplain with a single
			// manifestation. So when AI-00000906 and AI-00000907 both match, the same explanation
			// text appears twice.
			if ( isHistory(codeValue.get("AI-00000906")) ) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				ManifMistakes mistakes2 = new ManifMistakes();
				mistakes2.code = codeValue.get("AI-00000906").getArchiveItem().getCode();
				mistakes2.value = codeValue.get("AI-00000906").getValue();
				mistakes2.modiDate = codeValue.get("AI-00000906").getModiDate();
				mistakes2.manif_name = "加餐距离上一餐不足1小时";
				manifMistakesList.add(mistakes2);
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
			if ( isHistory(codeValue.get("AI-00000907")) ) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				ManifMistakes mistakes2 = new ManifMistakes();
				mistakes2.code = codeValue.get("AI-00000907").getArchiveItem().getCode();
				mistakes2.value = codeValue.get("AI-00000907").getValue();
				mistakes2.modiDate = codeValue.get("AI-00000907").getModiDate();
				mistakes2.manif_name = "加餐距离上一餐不足1小时";
				manifMistakesList.add(mistakes2);
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}
			// AI-00001235 is also checked in the too-long group above. When it passes isHistory,
			// it is reported in both places.
			if ( isHistory( codeValue.get("AI-00001235") )) {
				MistakesExplain explain = new MistakesExplain();
				explain.secondMistakes = "两餐间隔过长" ;
				explain.explain_name = "早餐与前一天晚餐间隔过长，很容易引起低血糖，应在睡前适当加餐。" ;
				List<ManifMistakes> manifMistakesList = new ArrayList<>();
				ManifMistakes mistakes2 = new ManifMistakes();
				mistakes2.code = codeValue.get("AI-00001235").getArchiveItem().getCode();
				mistakes2.value = codeValue.get("AI-00001235").getValue();
				mistakes2.modiDate = codeValue.get("AI-00001235").getModiDate();
				mistakes2.manif_name = "早餐与前天晚餐间隔＞12小时，且无睡前加餐习惯";
				manifMistakesList.add(mistakes2);
				explain.manifestationList = manifMistakesList;
				mistakesExplainList.add(explain);
			}

		}

		// An empty explanation list means no group matched. Null is returned so callers can skip
		// this mistake entirely.
		if ( mistakesExplainList.size() <= 0) {
			mistakes = null ;
		}
		return mistakes;
	}

}
