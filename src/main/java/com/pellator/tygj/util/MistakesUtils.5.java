package com.pellator.tygj.util;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the diet-mistake cards shown to the user from archive values keyed by item code, such as
 * "AI-00000893". Each getter returns one card, or null when nothing applies.
 */
public class MistakesUtils {

	
	/**
	 * Keyed by archive item code. It must be set before any getter runs, because every getter
	 * calls get() on it directly.
	 */
	private Map<String, CustArchiveValueOld> codeValue;
	
	/**
	 * 加餐不合理
	 */

	public MistakesEntity getJiaCanBuHeLi() {
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "加餐不合理";
		mistakesEntity.draw_res_id = R.drawable.mistakes_jiacanbuheli;
		List<MistakesEntity.MistakesExplain> listExplain = new ArrayList<MistakesEntity.MistakesExplain>();
		// The list is attached before it is filled, so every add below appears on the returned
		// entity through the same reference.
		mistakesEntity.mistakesExplainList = listExplain;

		// Branches are checked and appended in this order, which sets the display order of the
		// explanations. When isCurrent accepts the entry, the entry must be non-null, because the
		// branch body calls getArchiveItem() on it.
		if (isCurrent(codeValue.get("AI-00000893"))) {// 加餐距上一餐
			// 时间过短

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐时间不合理";
			mistakesExplain.explain_name = "加餐距离上一餐时间过短，可能会和上一餐的血糖上升有叠加效应，使餐后血糖过高。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			// code, value and modiDate all come from the same archive entry that passed the check
			// above.
			manifMistakes.code = codeValue.get("AI-00000893").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000893").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000893").getModiDate();

			manifMistakes.manif_name = "加餐距离上一餐不足1小时";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000894"))) {// 加餐距下一餐
			// 时间过短

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐时间不合理";
			mistakesExplain.explain_name = "加餐距离下一餐时间过短，可能会和下一餐的血糖上升有叠加效应，使餐后血糖过高。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000894").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000894").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000894").getModiDate();

			manifMistakes.manif_name = "加餐距离下一餐不足1小时";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000896"))) {// 加餐吃高糖水果

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐种类不合理";
			mistakesExplain.explain_name = "含糖量高的水果（香蕉、荔枝、枣等），升糖速度比较快。您加餐时尽量选择含糖量比较低的水果（柑橘、柚子、草莓等），防止血糖过高。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000896").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000896").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000896").getModiDate();

			manifMistakes.manif_name = "加餐吃高糖水果，如：香蕉";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000897"))) {// 加餐吃甜点（包括无糖）

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐种类不合理";
			mistakesExplain.explain_name = "多数甜点含有大量精制糖，升糖极快。无糖点心即使不含精制糖，也有大量淀粉和脂肪，热量非常高，升糖也很快。因此，加餐时不建议您选择点心，可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000897").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000897").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000897").getModiDate();

			manifMistakes.manif_name = "加餐吃甜点（包括无糖点心）";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		// This explanation adds no manifestation entry, so manifestationList is not assigned here.
		if (isCurrent(codeValue.get("AI-00000898"))) {// 加餐吃的多

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.secondMistakes = "加餐吃的多";
			mistakesExplain.explain_name = "加餐吃的过多，不仅会造成餐前血糖过高，还会造成体重难控制。一般情况下，加餐食物可选择：1把生坚果、2~3块豆腐干、200毫升豆浆、1个鸡蛋、200毫升牛奶、100毫升酸奶、1片全麦面包、2片苏打饼干、1个拳头大的水果等。";

			listExplain.add(mistakesExplain);
		}

		// With no explanation added, the method returns null instead of an empty card, so callers
		// must check for null before showing it.
		if (listExplain.size() <= 0)
			mistakesEntity = null;

		return mistakesEntity;

	}

	/**
	 * 爱吃升糖快主食
	 */
	public MistakesEntity getAiChiShengTangKuaiZhuShiHistory() {
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "爱吃升糖快主食";
		mistakesEntity.draw_res_id = R.drawable.mistakes_aichishengtangzhushi;
		List<MistakesEntity.MistakesExplain> listExplain = new ArrayList<MistakesEntity.MistakesExplain>();
		mistakesEntity.mistakesExplainList = listExplain;

		// Explanations here set no secondMistakes, unlike those in getJiaCanBuHeLi. When isHistory
		// accepts the entry, the entry must be non-null, because getArchiveItem() is called on it.
		if (isHistory(codeValue.get("AI-00000909"))) {// 吃黏米类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "黏米类主食（如糯米、黄黏米等）升血糖速度较快，会造成餐后血糖快速升高，不建议您吃。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000909").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000909").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000909").getModiDate();

			manifMistakes.manif_name = "吃黏米类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isHistory(codeValue.get("AI-00000910"))) {// 吃粥糊类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "粥糊类食物，尤其是白米粥，消化吸收速度较快，会造成餐后血糖迅速升高，另外，由于不抗饿，又会导致下餐前低血糖，血糖忽高忽低对血管的伤害非常大。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000910").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000910").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000910").getModiDate();

			manifMistakes.manif_name = "吃粥糊类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isHistory(codeValue.get("AI-00000911"))) {// 吃白面条

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "白面条属于精细主食，白面加工过程中损失了大量营养素，如膳食纤维、B族维生素和矿物质等。经常吃白面条，一是升糖快，不利于血糖的控制，二是会导致营养素摄入不足。建议您粗细搭配，适当选择一些粗杂粮。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000911").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000911").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000911").getModiDate();

			manifMistakes.manif_name = "吃白面条";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		// The method returns null when no item passed isHistory, so callers must handle a missing
		// card.
		if (listExplain.size() <= 0)
			mistakesEntity = null;

		return mistakesEntity;

	}

	/**
	 * 爱吃升糖快主食
	 */
	public MistakesEntity getAiChiShengTangKuaiZhuShi() {
		MistakesEntity mistakesEntity = new MistakesEntity();
		mistakesEntity.name = "爱吃升糖快主食";
		mistakesEntity.draw_res_id = R.drawable.mistakes_aichishengtangzhushi;
		List<MistakesEntity.MistakesExplain> listExplain = new ArrayList<MistakesEntity.MistakesExplain>();
		mistakesEntity.mistakesExplainList = listExplain;

		// When isCurrent accepts the entry, the entry must be non-null, since the body
		// dereferences it three times.
		if (isCurrent(codeValue.get("AI-00000909"))) {// 吃黏米类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "黏米类主食（如糯米、黄黏米等）升血糖速度较快，会造成餐后血糖快速升高，不建议您吃。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000909").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000909").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000909").getModiDate();

			manifMistakes.manif_name = "吃黏米类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000910"))) {// 吃粥糊类主食

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "粥糊类食物，尤其是白米粥，消化吸收速度较快，会造成餐后血糖迅速升高，另外，由于不抗饿，又会导致下餐前低血糖，血糖忽高忽低对血管的伤害非常大。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000910").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000910").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000910").getModiDate();

			manifMistakes.manif_name = "吃粥糊类主食";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		if (isCurrent(codeValue.get("AI-00000911"))) {// 吃白面条

			MistakesEntity.MistakesExplain mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "白面条属于精细主食，白面加工过程中损失了大量营养素，如膳食纤维、B族维生素和矿物质等。经常吃白面条，一是升糖快，不利于血糖的控制，二是会导致营养素摄入不足。建议您粗细搭配，适当选择一些粗杂粮。";

			List<MistakesEntity.ManifMistakes> listMani = new ArrayList<MistakesEntity.ManifMistakes>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();

			manifMistakes.code = codeValue.get("AI-00000911").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000911").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000911").getModiDate();

			manifMistakes.manif_name = "吃白面条";

			listMani.add(manifMistakes);
			mistakesExplain.manifestationList = listMani;

			listExplain.add(mistakesExplain);
		}

		// The method returns null when no item passed isCurrent.
		if (listExplain.size() <= 0)
			mistakesEntity = null;

		return mistakesEntity;

	}
	
	

}
