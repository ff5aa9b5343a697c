package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds diet-mistake entries from archive answers held in codeValue, keyed by archive item code
 * such as "AI-00000870". Each getter can return null when nothing applies, so callers must check
 * before use.
 */
public class MistakesUtils {

	private List<CustArchiveValueOld> oldList;
	/**
	 * Lookups here may return null for an absent code. Values are dereferenced only after
	 * isHistory or isCurrent accepts them, except for AI-00000869.
	 */
	private Map<String, CustArchiveValueOld> codeValue;

	/**
	 * 脂肪超标（历史）
	 */
	public MistakesEntity getZhiFangChaoBiaoHistory() {
		MistakesEntity entity = new MistakesEntity();

		List<MistakesEntity.MistakesExplain> mistakesExplains;
		entity.name = "脂肪超标";

		// 反式脂肪
		mistakesExplains = new ArrayList<>();
		// The list is attached before it is filled, so every group added below lands in the
		// entity. The final size check reads this same list.
		entity.mistakesExplainList = mistakesExplains;

		List<CustArchiveValueOld> oldListNew = new ArrayList<>();
		// The order of these checks sets the order of the manifestations shown under the group.
		if (isHistory(codeValue.get("AI-00000870"))) {
			oldListNew.add(codeValue.get("AI-00000870"));
		}
		if (isHistory(codeValue.get("AI-00000872"))) {
			oldListNew.add(codeValue.get("AI-00000872"));
		}
		if (isHistory(codeValue.get("AI-00000873"))) {
			oldListNew.add(codeValue.get("AI-00000873"));
		}
		if (isHistory(codeValue.get("AI-00000874"))) {
			oldListNew.add(codeValue.get("AI-00000874"));
		}

		// A group is added only if at least one of its codes passed, so no explain with an empty
		// manifestation list is produced.
		if (oldListNew.size() > 0) {
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.secondMistakes = "反式脂肪超标";
			mistakesExplain.explain_name = "反式脂肪又叫“氢化植物油”，它做出的食物不仅松软酥脆、口感极好，还不容易变质。但是，反式脂肪是人造的，是最不健康的脂肪！表现为：\n"
					+ "1、2003年一项研究显示：反式脂肪会促进老年痴呆的病情发展。\n"
					+ "2、2006年《新英格兰医学期刊》指出：只要极低量的反式脂肪，就会大幅度提高患冠心病的风险。\n"
					+ "3、2007年的一项研究指出，反式脂肪提供的热量每增加2%，排卵障碍性不孕的风险增加72%。\n"
					+ "4、2012年的一项研究指出，常吃反式脂肪的人，情绪易怒。\n"
					+ "提示：儿童爱吃的小食品中，几乎都含有“氢化植物油”。";
			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
			for (CustArchiveValueOld o : oldListNew) {
				MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
				// The code is read back from the archive item, not from the map key. The label
				// below follows that item's code, and an unmatched code leaves manif_name unset.
				manifMistakes.code = o.getArchiveItem().getCode();
				manifMistakes.value = o.getValue();
				manifMistakes.modiDate = o.getModiDate();
				if (manifMistakes.code.equals("AI-00000870")) {
					manifMistakes.manif_name = "爱吃油炸食品";
				} else if (manifMistakes.code.equals("AI-00000872")) {
					manifMistakes.manif_name = "爱吃快餐食品，如：汉堡、披萨";
				} else if (manifMistakes.code.equals("AI-00000873")) {
					manifMistakes.manif_name = "爱吃包装食品，如：火腿、方便面、薯片、面包等";
				} else if (manifMistakes.code.equals("AI-00000874")) {
					manifMistakes.manif_name = "爱吃甜点（包括无糖点心）";
				}
				manifMistakesList.add(manifMistakes);
			}

			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// 饱和脂肪、胆固醇
		oldListNew.clear();
		if (isHistory(codeValue.get("AI-00000875"))) {
			oldListNew.add(codeValue.get("AI-00000875"));
		}
		if (isHistory(codeValue.get("AI-00000876"))) {
			oldListNew.add(codeValue.get("AI-00000876"));
		}
		if (isHistory(codeValue.get("AI-00000877"))) {
			oldListNew.add(codeValue.get("AI-00000877"));
		}
		if (isHistory(codeValue.get("AI-00000878"))) {
			oldListNew.add(codeValue.get("AI-00000878"));
		}
		if (isHistory(codeValue.get("AI-00000879"))) {
			oldListNew.add(codeValue.get("AI-00000879"));
		}
		if (isHistory(codeValue.get("AI-00000871"))) {
			oldListNew.add(codeValue.get("AI-00000871"));
		}
		if (oldListNew.size() > 0) {
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.secondMistakes = "饱和脂肪、胆固醇超标";
			mistakesExplain.explain_name = "摄入过多的饱和脂肪、胆固醇，会增加动脉硬化、冠心病、脑卒中等疾病的风险。您应该尽量少吃动物油或动物内脏。";
			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
			for (CustArchiveValueOld o : oldListNew) {
				MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
				manifMistakes.code = o.getArchiveItem().getCode();
				manifMistakes.value = o.getValue();
				manifMistakes.modiDate = o.getModiDate();
				if (manifMistakes.code.equals("AI-00000875")) {
					manifMistakes.manif_name = "吃肉多";
				} else if (manifMistakes.code.equals("AI-00000876")) {
					manifMistakes.manif_name = "爱吃肥肉";
				} else if (manifMistakes.code.equals("AI-00000877")) {
					manifMistakes.manif_name = "爱吃动物内脏";
				} else if (manifMistakes.code.equals("AI-00000878")) {
					manifMistakes.manif_name = "爱吃动物油";
				} else if (manifMistakes.code.equals("AI-00000879")) {
					manifMistakes.manif_name = "吃带皮的鸡鸭肉";
				} else if (manifMistakes.code.equals("AI-00000871")) {
					manifMistakes.manif_name = "吃油腻食物";
				}
				manifMistakesList.add(manifMistakes);
			}

			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// 吃油大的菜
		if (isHistory(codeValue.get("AI-00000880"))) {
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();
			mistakesExplain.explain_name = "1、多吃花生油、豆油、菜籽油等油，会导致W6和W3比例失衡，据统计：（W6：W3）＞4，则会造成血脂异常、高血压、动脉硬化等。\n"
					+ "2、摄入过多的油脂，还会导致能量过剩，不利于糖尿病病情的控制。\n"
					+ "提示：补充W3的方法有：每天一把坚果、一周两次深海鱼、常换植物油（多用亚麻籽油）、补充高含量深海鱼油。";

			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();
			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000880").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000880").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000880").getModiDate();
			manifMistakes.manif_name = "吃油大的菜";
			manifMistakesList.add(manifMistakes);
			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// 吃坚果
		if (isHistory(codeValue.get("AI-00000881"))) {
			MistakesEntity.MistakesExplain mistakesExplain;
			mistakesExplain = new MistakesEntity.MistakesExplain();

			mistakesExplain.explain_name = "坚果的脂肪含量极高，虽然是好脂肪，但也不能过量食用，否则容易导致能量过剩，造成肥胖。您每天吃坚果的量最好不要超过50g。";

			List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

			MistakesEntity.ManifMistakes manifMistakes = new MistakesEntity.ManifMistakes();
			manifMistakes.code = codeValue.get("AI-00000881").getArchiveItem()
					.getCode();
			manifMistakes.value = codeValue.get("AI-00000881").getValue();
			manifMistakes.modiDate = codeValue.get("AI-00000881").getModiDate();
			manifMistakes.manif_name = "吃油大的菜";
			manifMistakesList.add(manifMistakes);

			mistakesExplain.manifestationList = manifMistakesList;
			mistakesExplains.add(mistakesExplain);

		}

		// When no group matched, the whole category is suppressed by returning null rather than an
		// empty entity.
		if (entity.mistakesExplainList.size() <= 0) {
			return null;
		}
		return entity;
	}

	// ************************************************** 碳水化合物

	/**
	 * 碳水化合物不足
	 * 
	 * @param type
	 *            1：潜在错误，0：历史错误
	 */
	public MistakesEntity getTanShuiHuaHeWuBuZu(int type) {
		// codeValue must hold an entry for AI-00000869, because its value is read here and below
		// without a null check. An empty value returns null before type is consulted.
		if (TextUtils.isEmpty(codeValue.get("AI-00000869").getValue())) {
			return null;
		}
		MistakesEntity entity = new MistakesEntity();
		entity.name = "碳水化合物不足";
		entity.draw_res_id = R.drawable.mistakes_tanshuihuahewubuzu;

		List<MistakesEntity.MistakesExplain> explainList = new ArrayList<>();

		List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

		entity.mistakesExplainList = explainList;

		// The entity is fully built before the type check below, which may still discard it.
		MistakesEntity.MistakesExplain explain = new MistakesEntity.MistakesExplain();

		explain.explain_name = "碳水化合物、脂肪、蛋白质是三大供能营养素。碳水化合物摄入不足，会导致以下结果：\n"
				+ "1、发生低血糖。\n"
				+ "2、出现乏力、心慌、头晕、精神萎靡等症状。\n"
				+ "3、促使蛋白质、脂肪大量分解，导致：\n"
				+ "§产生大量尿酸、尿素，增加肝肾负担。\n"
				+ "§肌肉量减少→新陈代谢减慢→更容易肥胖。\n"
				+ "§肌肉量减少→容易摔倒。";
		MistakesEntity.ManifMistakes manifMistake = new MistakesEntity.ManifMistakes();
		manifMistake.manif_name = "主食吃的少";
		manifMistake.value = codeValue.get("AI-00000869").getValue();
		manifMistake.modiDate = codeValue.get("AI-00000869").getModiDate();
		manifMistake.code = codeValue.get("AI-00000869").getArchiveItem()
				.getCode();

		manifMistakesList.add(manifMistake);
		explain.manifestationList = manifMistakesList;
		explainList.add(explain);
		// Only 1 selects the current check. Any other type, not just 0, falls through to
		// isHistory.
		if (type == 1) {
			if (!isCurrent(codeValue.get("AI-00000869"))) {
				return null;
			}
		} else {
			if (!isHistory(codeValue.get("AI-00000869"))) {
				return null;
			}
		}
		return entity;
	}

	/**
	 * 碳水化合物超量
	 * 
	 * @param type
	 *            1：潜在错误，0：历史错误
	 */
	public MistakesEntity getTanShuiHuaHeWuChaoLiang(int type) {
		MistakesEntity entity = new MistakesEntity();
		entity.name = "碳水化合物超量";
		entity.draw_res_id = R.drawable.mistakes_tanshuihuahewuchaoliang;
		List<MistakesEntity.MistakesExplain> explainList = new ArrayList<>();
		entity.mistakesExplainList = explainList;

		// Same rule as above: 1 uses isCurrent and every other value uses isHistory. The two
		// branches differ only in that check.
		if (type == 1) {
			// This local shadows the field oldList, and the field is left untouched.
			List<CustArchiveValueOld> oldList = new ArrayList<>();

			if (isCurrent(codeValue.get("AI-00000866"))) {
				oldList.add(codeValue.get("AI-00000866"));
			}
			if (isCurrent(codeValue.get("AI-00000867"))) {
				oldList.add(codeValue.get("AI-00000867"));
			}
			if (isCurrent(codeValue.get("AI-00000868"))) {
				oldList.add(codeValue.get("AI-00000868"));
			}
			if (oldList.size() > 0) {
				MistakesEntity.MistakesExplain explain = new MistakesEntity.MistakesExplain();
				explain.explain_name = "多吃碳水化合物不仅会造成血糖升高，还会增加胰岛负担，高血脂、肥胖也跟碳水化合物摄入过多密切相关。\n"
						+ "解决办法：减少富含碳水化合物的食物（米面、薯类、水果），适当加一点蛋白类食物（大豆、鸡鸭鱼肉、瘦肉），不仅抗饿，还对控制血糖、血脂、体重很有帮助。";
				List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

				for (int i = 0; i < oldList.size(); i++) {
					CustArchiveValueOld c = oldList.get(i);
					if (c != null) {
						MistakesEntity.ManifMistakes manifMistake = new MistakesEntity.ManifMistakes();
						manifMistake.value = c.getValue();
						manifMistake.code = c.getArchiveItem().getCode();
						manifMistake.modiDate = c.getModiDate();
						if ("AI-00000866".equals(manifMistake.code)) {
							manifMistake.manif_name = "主食吃得多";
						} else if ("AI-00000867".equals(manifMistake.code)) {
							manifMistake.manif_name = "吃薯类不减主食";
						} else {
							manifMistake.manif_name = "水果吃得多，如：每天吃苹果＞1个";
						}
						manifMistakesList.add(manifMistake);
						// This is assigned on every pass, but always with the same list, so the
						// result matches setting it once after the loop.
						explain.manifestationList = manifMistakesList;
					}
				}
				explainList.add(explain);

			} else {
				// With no current match the category yields null rather than an entity with an
				// empty explain list.
				return null;
			}
		} else {
			List<CustArchiveValueOld> oldList = new ArrayList<>();

			if (isHistory(codeValue.get("AI-00000866"))) {
				oldList.add(codeValue.get("AI-00000866"));
			}
			if (isHistory(codeValue.get("AI-00000867"))) {
				oldList.add(codeValue.get("AI-00000867"));
			}
			if (isHistory(codeValue.get("AI-00000868"))) {
				oldList.add(codeValue.get("AI-00000868"));
			}
			if (oldList.size() > 0) {
				MistakesEntity.MistakesExplain explain = new MistakesEntity.MistakesExplain();
				explain.explain_name = "多吃碳水化合物不仅会造成血糖升高，还会增加胰岛负担，高血脂、肥胖也跟碳水化合物摄入过多密切相关。\n"
						+ "解决办法：减少富含碳水化合物的食物（米面、薯类、水果），适当加一点蛋白类食物（大豆、鸡鸭鱼肉、瘦肉），不仅抗饿，还对控制血糖、血脂、体重很有帮助。";
				List<MistakesEntity.ManifMistakes> manifMistakesList = new ArrayList<>();

				for (int i = 0; i < oldList.size(); i++) {
					CustArchiveValueOld c = oldList.get(i);
					if (c != null) {
						MistakesEntity.ManifMistakes manifMistake = new MistakesEntity.ManifMistakes();
						manifMistake.value = c.getValue();
						manifMistake.code = c.getArchiveItem().getCode();
						manifMistake.modiDate = c.getModiDate();
						if ("AI-00000866".equals(manifMistake.code)) {
							manifMistake.manif_name = "主食吃得多";
						} else if ("AI-00000867".equals(manifMistake.code)) {
							manifMistake.manif_name = "吃薯类不减主食";
						} else {
							manifMistake.manif_name = "水果吃得多，如：每天吃苹果＞1个";
						}
						manifMistakesList.add(manifMistake);
						explain.manifestationList = manifMistakesList;
					}
				}
				explainList.add(explain);

			} else {
				return null;
			}
		}
		return entity;
	}
}
