package com.pellator.tygj.util;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.MistakesEntity.ManifMistakes;
import com.pellator.tygj.util.MistakesEntity.MistakesExplain;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds mistake entries from archive values looked up by item code in codeValue. codeValue is
 * read here but never assigned in this class, so it must be filled before either getter is called.
 */
public class MistakesUtils {
	private List<CustArchiveValueOld> oldList;
	private Map<String,CustArchiveValueOld> codeValue;
	
	/** 两餐间隔不合理*/
	public MistakesEntity getLiangCanJianGe(){
		// Only values passing isCurrent are reported here. Returns null rather than an empty
		// entity when no check matched, so callers must test for null.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "两餐间隔不合理";
		mistakesEntity.draw_res_id = R.drawable.mistakes_liangcanjiangebuheli;
		
		//易犯错误1
		List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
		mistakesEntity.mistakesExplainList = mistakesExplainList;
		
		// This list is reused for the too-short group and then the too-long group. Items are added
		// in a fixed code order, and that order becomes the display order of the manifestations.
		List<CustArchiveValueOld> custArchiveValueOldList = new ArrayList<CustArchiveValueOld>();
		boolean bfbHistory = isCurrent(codeValue.get("AI-00000899"));//早餐和午餐间隔
		boolean lfwHistory = isCurrent(codeValue.get("AI-00000902"));//午餐和晚餐间隔
		boolean lqlbHistory = isCurrent(codeValue.get("AI-00001234"));//早餐和前一日晚餐间隔	
		
		if (bfbHistory){
			custArchiveValueOldList.add(codeValue.get("AI-00000899"));
		}
		if (lfwHistory){
			custArchiveValueOldList.add(codeValue.get("AI-00000902"));	
		}
		if(lqlbHistory){
			custArchiveValueOldList.add(codeValue.get("AI-00001234"));	
		}
		// All matched short-interval codes share one explanation, with one manifestation per code.
		if(custArchiveValueOldList.size()>0){
			
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过短";
			
			//易犯错误解释
			mistakesExplain.explain_name =  "两餐间隔过短，可能导致第二餐的餐前及餐后血糖过高。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			for(CustArchiveValueOld custArchiveValueOld:custArchiveValueOldList){
				ManifMistakes manifMistakes = new ManifMistakes();
				// The label is chosen from the record's own code, not from the map key it was
				// fetched with.
				manifMistakes.code = custArchiveValueOld.getArchiveItem().getCode();
				//报错值
				manifMistakes.value =  custArchiveValueOld.getValue();
				//报错时间
				manifMistakes.modiDate = custArchiveValueOld.getModiDate();
				// A code with no matching branch is still added, but its manif_name is not
				// assigned here.
				if(manifMistakes.code.equals("AI-00000899")){
					manifMistakes.manif_name =  "午餐与早餐间隔＜4小时";
				}else if(manifMistakes.code.equals("AI-00000902")){
					manifMistakes.manif_name =  "晚餐与午餐间隔＜4小时";
				}else if(manifMistakes.code.equals("AI-00001234")){
					manifMistakes.manif_name =  "早餐与前一天晚餐间隔＜8小时";
				}
				manifMistakesList.add(manifMistakes);
			}
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		// Must be cleared so the short-interval items are not listed again under the long-interval
		// explanation.
		custArchiveValueOldList.clear();
		boolean bfbBk = isCurrent(codeValue.get("AI-00000900"));//早餐和午餐间隔
		boolean lfwBk  = isCurrent(codeValue.get("AI-00000903"));//午餐和晚餐间隔
		boolean bfbTrue  = isCurrent(codeValue.get("AI-00000917"));//不吃早餐
		boolean lfwTrue  = isCurrent(codeValue.get("AI-00000918"));//不吃午餐
		boolean qlbTrue  = isCurrent(codeValue.get("AI-00000919"));//不吃晚餐
		boolean lcfsjgTrue  =  isCurrent(codeValue.get("AI-00001235"));//发生间隔过长
			
		if (bfbBk){
			custArchiveValueOldList.add(codeValue.get("AI-00000900"));
		}
		if (lfwBk){
			custArchiveValueOldList.add(codeValue.get("AI-00000903"));
		}
		if (bfbTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00000917"));
		}
		if (lfwTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00000918"));
		}
		if (qlbTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00000919"));	
		}
		// AI-00001235 has no label branch in the loop below. It is also reported on its own
		// further down, so when it is current it appears in two explanations.
		if (lcfsjgTrue){
			custArchiveValueOldList.add(codeValue.get("AI-00001235"));
		}
		if(custArchiveValueOldList.size()>0){
			
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			
			//易犯错误解释
			mistakesExplain.explain_name =  "两餐间隔时间过长，很容易引起低血糖，如果两餐间隔＞6小时，应加餐。";
			
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			for(CustArchiveValueOld custArchiveValueOld:custArchiveValueOldList){
				ManifMistakes manifMistakes = new ManifMistakes();
				manifMistakes.code = custArchiveValueOld.getArchiveItem().getCode();
				//报错值
				manifMistakes.value =  custArchiveValueOld.getValue();
				//报错时间
				manifMistakes.modiDate = custArchiveValueOld.getModiDate();
				if(manifMistakes.code.equals("AI-00000900")){
					manifMistakes.manif_name =  "午餐与早餐间隔＞6小时，且无上午加餐习惯";
				}else if(manifMistakes.code.equals("AI-00000903")){
					manifMistakes.manif_name =  "晚餐与午餐间隔＞6小时，且无下午加餐习惯";
				}else if(manifMistakes.code.equals("AI-00000917")){
					manifMistakes.manif_name =  "不吃早餐";
				}else if(manifMistakes.code.equals("AI-00000918")){
					manifMistakes.manif_name =  "不吃午餐";
				}else if(manifMistakes.code.equals("AI-00000919")){
					manifMistakes.manif_name =  "不吃晚餐";
				}
				manifMistakesList.add(manifMistakes);
			}
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		
		custArchiveValueOldList.clear();
		custArchiveValueOldList.add(codeValue.get("AI-00000906"));//加餐距上一餐
		custArchiveValueOldList.add(codeValue.get("AI-00000907"));//加餐距离下一餐时间
		//AI-00000906 加餐距上一餐时间
		if (isCurrent(codeValue.get("AI-00000906"))){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			mistakesExplain.explain_name =  "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。";
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000906").getArchiveItem().getCode();
			manifMistakes.value =  codeValue.get("AI-00000906").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000906").getModiDate();
			manifMistakes.manif_name =  "加餐距离上一餐不足1小时";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		//AI-00000907 加餐距离下一餐时间
		if (isCurrent(codeValue.get("AI-00000907"))){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			mistakesExplain.explain_name =  "晚餐与睡觉间隔长，应在睡前适当加餐，避免夜间低血糖。";
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000907").getArchiveItem().getCode();
			manifMistakes.value =  codeValue.get("AI-00000907").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000907").getModiDate();
			manifMistakes.manif_name =  "加餐距离上一餐不足1小时";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
	
		if (isCurrent(codeValue.get("AI-00001235"))){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "两餐间隔过长";
			mistakesExplain.explain_name =  "早餐与前一天晚餐间隔过长，很容易引起低血糖，应在睡前适当加餐。";
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00001235").getArchiveItem().getCode();
			manifMistakes.value =  codeValue.get("AI-00001235").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00001235").getModiDate();
			manifMistakes.manif_name =  "早餐与前天晚餐间隔＞12小时，且无睡前加餐习惯";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		// Explanations are appended in check order: too short, too long, AI-00000906, AI-00000907,
		// AI-00001235. An entity that ends up with no explanations is returned as null.
		if(mistakesExplainList.size()<=0){
			mistakesEntity = null;
		}
		return mistakesEntity;
	}
	
	
	/** 加餐不合理*/
	public MistakesEntity  getJiaCanBuHeLiHistory(){
		// Same output shape as getLiangCanJianGe, but each code is tested with isHistory instead
		// of isCurrent. Every matched code gets its own explanation rather than sharing one.
		// Returns null when nothing matched.
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "加餐不合理";
		mistakesEntity.draw_res_id = R.drawable.mistakes_jiacanbuheli;
		List<MistakesExplain> mistakesExplainList = new ArrayList<MistakesExplain>();
		mistakesEntity.mistakesExplainList = mistakesExplainList;
		
		boolean JioanJiageHistory = isHistory(codeValue.get("AI-00000893"));//加餐距离上一餐的时间
		boolean JioanJiexiaHistory = isHistory(codeValue.get("AI-00000894"));//加餐距离下一餐的时间
		boolean JiaoanZhonglei = isHistory(codeValue.get("AI-00000896"));//加餐种类
		boolean JiaCanTianDian = isHistory(codeValue.get("AI-00000897"));//加餐食物是否含有糖或淀粉
		boolean JiaCanDuo = isHistory(codeValue.get("AI-00000898"));///加餐量

		
		//易犯错误1
		if (JioanJiageHistory){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "加餐时间不合理";
			
			//易犯错误解释
			mistakesExplain.explain_name =  "加餐距离上一餐时间过短，可能会和上一餐的血糖上升有叠加效应，使餐后血糖过高。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000893").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000893").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000893").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐距离上一餐不足1小时";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		
		//易犯错误2
		if (JioanJiexiaHistory){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "加餐时间不合理";
			//易犯错误解释
			mistakesExplain.explain_name =  "加餐距离下一餐时间过短，可能会和下一餐的血糖上升有叠加效应，使餐后血糖过高。";
			
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000894").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000894").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000894").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐距离下一餐不足1小时";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
			
		if(JiaoanZhonglei){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "加餐种类不合理";
			//易犯错误解释
			mistakesExplain.explain_name =  "含糖量高的水果（香蕉、荔枝、枣等），升糖速度比较快。"
											+"您加餐时尽量选择含糖量比较低的水果（柑橘、柚子、草莓等），防止血糖过高。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000896").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000896").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000896").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐吃高糖水果，如：香蕉";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}	

		
		if(JiaCanTianDian){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			// Explanations with the same summary, as with the two food-type checks, are kept as
			// separate entries and are not merged.
			mistakesExplain.secondMistakes = "加餐种类不合理";
			//易犯错误解释
			mistakesExplain.explain_name =  "多数甜点含有大量精制糖，升糖极快。无糖点心即使不含精制糖，也有大量淀粉和脂肪，热量非常高，升糖也很快。因此，加餐时不建议您选择点心，可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";
			
			//表现出过1
			List<ManifMistakes> manifMistakesList = new ArrayList<ManifMistakes>();
			ManifMistakes manifMistakes = new ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000897").getArchiveItem().getCode();
			//报错值
			manifMistakes.value =  codeValue.get("AI-00000897").getValue();
			//报错时间
			manifMistakes.modiDate = codeValue.get("AI-00000897").getModiDate();
			//名称
			manifMistakes.manif_name =  "加餐吃甜点（包括无糖点心）";
			
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList =manifMistakesList;
			mistakesExplainList.add(mistakesExplain);
		}
		if(JiaCanDuo){
			//表现出过1和(或)2
			MistakesExplain mistakesExplain  =  new MistakesExplain();
			mistakesExplain.secondMistakes = "加餐吃的多";
			//易犯错误解释
			mistakesExplain.explain_name =  "加餐吃的过多，不仅会造成餐前血糖过高，还会造成体重难控制。一般情况下，加餐食物可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";
			
			// Only the summary and the explanation are set for the amount check. No manifestation
			// list is attached, so it carries no code, value or date.
			mistakesExplainList.add(mistakesExplain);
		}

		if(mistakesExplainList.size()<=0){
			mistakesEntity = null;
		}
		return mistakesEntity;
	}
}
