/*
 * Builds the foot-care behaviour question set for the disease handled by Tnbz. getBehQuesMap
 * stores the latest archive values and calls getBehQues. getBehQues has a Tnbz work out the
 * managed disease labels from the inherited latest and history values. getQuestion_beh turns those
 * labels into a map from item code to a four-string option row, which it hands to the inherited
 * getBackAllQuestionBenNew. The stored map is shared state read back through
 * getItemValuesLatestObj, so it is set before the questions are built. History parameters come
 * from a fresh Tnbz, with null turned into an empty set.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.disease.Tnbz;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * @Description:tnbz选项提取
 */
public class TnbzOptionNew extends BaseBackOptionNew {
	/**
	 * Latest archive values keyed by item code. It is set only by getBehQuesMap and returned by
	 * getItemValuesLatestObj, and it stays null until the first getBehQuesMap call.
	 */
	HashMap<String, CustArchiveValueOld> itemValuesLatestObj;

	/**
	 * Each label check is a separate if, so when several labels match, their rows merge into one
	 * map. A code written by two blocks gets an equal array again, leaving a single entry. If no
	 * label matches, the empty map is still passed on. Each row holds the item code again, the
	 * question text, a third string ("部分改正", "是", "经常", or the smoking or drinking text) and a
	 * "true" or "false" flag.
	 */
	private BackAllQuestionBeanNew getQuestion_beh(String[] xzDiseases) {
		HashMap<String, String[]> hashMapIcon = new HashMap<String, String[]>();
		// Plain foot label: eight unconditional care rows, three rows gated on stored answers,
		// AI-00001609 and four rows flagged "true". Unlike the grade 0 to 2 and high-risk blocks,
		// it has no blister row AI-00001626.
		if (isHave("糖尿病足", xzDiseases)) {
			hashMapIcon.put("AI-00000992", new String[] { "AI-00000992", "不每天检查双脚", "部分改正", "false" });
			hashMapIcon.put("AI-00000988", new String[] { "AI-00000988", "用干硬的旧毛巾擦脚", "部分改正", "false" });
			hashMapIcon.put("AI-00000984", new String[] { "AI-00000984", "用较烫的水泡脚（＞40度）", "部分改正", "false" });
			hashMapIcon.put("AI-00000982", new String[] { "AI-00000982", "趾甲过长不修剪", "部分改正", "false" });
			hashMapIcon.put("AI-00000991", new String[] { "AI-00000991", "擦脚不注意擦干脚趾缝", "部分改正", "false" });
			hashMapIcon.put("AI-00000981", new String[] { "AI-00000981", "穿不合适的鞋袜（挤脚、磨脚、露脚趾、不透气）", "部分改正", "false" });
			hashMapIcon.put("AI-00000989", new String[] { "AI-00000989", "脚干，且不涂润足霜", "部分改正", "false" });
			hashMapIcon.put("AI-00000993", new String[] { "AI-00000993", "穿鞋前不检查里面有没有异物", "部分改正", "false" });
			// The answer-gated rows use the same keys and arrays in every block that has them. A
			// row is added only when isEqual matches the named item against the given value, and
			// is simply left out otherwise.
			if (isEqual("AI-00001158", "Y")) {
				hashMapIcon.put("AI-00001627",new String[] { "AI-00001627", "脚气未及时治疗", "是", "false" }); 
			}
			if (isEqual("AI-00001160", "Y")) {
				hashMapIcon.put("AI-00001628",new String[] { "AI-00001628", "足部鸡眼未及时就医", "是", "false" }); 
			}
			// Here isEqual gets the values "1", "2" and "4" together; "3" is not among them.
			if (isEqual("AI-00001522", "1","2","4")) {
				hashMapIcon.put("AI-00001629",new String[] { "AI-00001629", "足部干裂未用消炎杀菌的软膏和润足霜", "是", "false" }); 
			}
			hashMapIcon.put("AI-00001609",new String[] { "AI-00001609", "未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。", "是", "false" }); 
			// The rows flagged "true" come last in this block and are the same four that end the
			// high-risk, grade 0 and grade 1 to 2 blocks.
			hashMapIcon.put("AI-00000980", new String[] { "AI-00000980", "赤足走路", "部分改正", "true" });
			hashMapIcon.put("AI-00000983", new String[] { "AI-00000983", "剪趾甲喜欢剪得很短", "部分改正", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });

		}
		// Either of the two high-risk labels gives the same rows. Compared with the plain foot
		// block, this block drops AI-00000988 and AI-00001609 and adds the blister row
		// AI-00001626.
		if (isHave("糖尿病足高危", xzDiseases) || isHave("糖尿病足？", xzDiseases)) {
			hashMapIcon.put("AI-00000992", new String[] { "AI-00000992", "不每天检查双脚", "部分改正", "false" });
			hashMapIcon.put("AI-00000984", new String[] { "AI-00000984", "用较烫的水泡脚（＞40度）", "部分改正", "false" });
			hashMapIcon.put("AI-00000982", new String[] { "AI-00000982", "趾甲过长不修剪", "部分改正", "false" });
			hashMapIcon.put("AI-00000991", new String[] { "AI-00000991", "擦脚不注意擦干脚趾缝", "部分改正", "false" });
			hashMapIcon.put("AI-00000981", new String[] { "AI-00000981", "穿不合适的鞋袜（挤脚、磨脚、露脚趾、不透气）", "部分改正", "false" });
			hashMapIcon.put("AI-00000989", new String[] { "AI-00000989", "脚干，且不涂润足霜", "部分改正", "false" });
			hashMapIcon.put("AI-00000993", new String[] { "AI-00000993", "穿鞋前不检查里面有没有异物", "部分改正", "false" });
			if (isEqual("AI-00001504", "1")) {
				hashMapIcon.put("AI-00001626",new String[] { "AI-00001626", "脚上有水泡未及时就医", "是", "false" });
			}
			if (isEqual("AI-00001158", "Y")) {
				hashMapIcon.put("AI-00001627",new String[] { "AI-00001627", "脚气未及时治疗", "是", "false" }); 
			}
			if (isEqual("AI-00001160", "Y")) {
				hashMapIcon.put("AI-00001628",new String[] { "AI-00001628", "足部鸡眼未及时就医", "是", "false" }); 
			}
			if (isEqual("AI-00001522", "1","2","4")) {
				hashMapIcon.put("AI-00001629",new String[] { "AI-00001629", "足部干裂未用消炎杀菌的软膏和润足霜", "是", "false" }); 
			}
			hashMapIcon.put("AI-00000980", new String[] { "AI-00000980", "赤足走路", "部分改正", "true" });
			hashMapIcon.put("AI-00000983", new String[] { "AI-00000983", "剪趾甲喜欢剪得很短", "部分改正", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });
		}
		// Grade 0 has the plain block's rows plus AI-00000986 and the blister row AI-00001626.
		if (isHave("糖尿病足0级！", xzDiseases)) {
			hashMapIcon.put("AI-00000992", new String[] { "AI-00000992", "不每天检查双脚", "部分改正", "false" });
			hashMapIcon.put("AI-00000988", new String[] { "AI-00000988", "用干硬的旧毛巾擦脚", "部分改正", "false" });
			hashMapIcon.put("AI-00000986", new String[] { "AI-00000986", "使用按摩脚盆泡脚", "部分改正", "false" });
			hashMapIcon.put("AI-00000984", new String[] { "AI-00000984", "用较烫的水泡脚（＞40度）", "部分改正", "false" });
			hashMapIcon.put("AI-00000982", new String[] { "AI-00000982", "趾甲过长不修剪", "部分改正", "false" });
			hashMapIcon.put("AI-00000991", new String[] { "AI-00000991", "擦脚不注意擦干脚趾缝", "部分改正", "false" });
			hashMapIcon.put("AI-00000981", new String[] { "AI-00000981", "穿不合适的鞋袜（挤脚、磨脚、露脚趾、不透气）", "部分改正", "false" });
			hashMapIcon.put("AI-00000989", new String[] { "AI-00000989", "脚干，且不涂润足霜", "部分改正", "false" });
			hashMapIcon.put("AI-00000993", new String[] { "AI-00000993", "穿鞋前不检查里面有没有异物", "部分改正", "false" });
			if (isEqual("AI-00001504", "1")) {
				hashMapIcon.put("AI-00001626",new String[] { "AI-00001626", "脚上有水泡未及时就医", "是", "false" });  
			}
			if (isEqual("AI-00001158", "Y")) {
				hashMapIcon.put("AI-00001627",new String[] { "AI-00001627", "脚气未及时治疗", "是", "false" }); 
			}
			if (isEqual("AI-00001160", "Y")) {
				hashMapIcon.put("AI-00001628",new String[] { "AI-00001628", "足部鸡眼未及时就医", "是", "false" }); 
			}
			if (isEqual("AI-00001522", "1","2","4")) {
				hashMapIcon.put("AI-00001629",new String[] { "AI-00001629", "足部干裂未用消炎杀菌的软膏和润足霜", "是", "false" });
			}
			hashMapIcon.put("AI-00001609",new String[] { "AI-00001609", "未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。", "是", "false" }); 
			hashMapIcon.put("AI-00000980", new String[] { "AI-00000980", "赤足走路", "部分改正", "true" });
			hashMapIcon.put("AI-00000983", new String[] { "AI-00000983", "剪趾甲喜欢剪得很短", "部分改正", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });

		}
		// Grades 1 and 2 add standing time AI-00001467 with third value "经常". They also add
		// AI-00001619 and wound care AI-00002045, and leave out the hot-water row AI-00000984.
		if (isHave("糖尿病足1级！", xzDiseases) || isHave("糖尿病足2级！", xzDiseases)) {
			hashMapIcon.put("AI-00001467", new String[] { "AI-00001467", "长时间站立（＞1小时）", "经常", "false" });
			hashMapIcon.put("AI-00000992", new String[] { "AI-00000992", "不每天检查双脚", "部分改正", "false" });
			hashMapIcon.put("AI-00000988", new String[] { "AI-00000988", "用干硬的旧毛巾擦脚", "部分改正", "false" });
			hashMapIcon.put("AI-00001619", new String[] { "AI-00001619", "泡脚", "是", "false" });
			hashMapIcon.put("AI-00002045", new String[] { "AI-00002045", "未每天清洁消毒伤口", "是", "false" });
			hashMapIcon.put("AI-00000982", new String[] { "AI-00000982", "趾甲过长不修剪", "部分改正", "false" });
			hashMapIcon.put("AI-00000991", new String[] { "AI-00000991", "擦脚不注意擦干脚趾缝", "部分改正", "false" });
			hashMapIcon.put("AI-00000981", new String[] { "AI-00000981", "穿不合适的鞋袜（挤脚、磨脚、露脚趾、不透气）", "部分改正", "false" });
			hashMapIcon.put("AI-00000989", new String[] { "AI-00000989", "脚干，且不涂润足霜", "部分改正", "false" });
			hashMapIcon.put("AI-00000993", new String[] { "AI-00000993", "穿鞋前不检查里面有没有异物", "部分改正", "false" });
			if (isEqual("AI-00001504", "1")) {
				hashMapIcon.put("AI-00001626",new String[] { "AI-00001626", "脚上有水泡未及时就医", "是", "false" });
			}
			if (isEqual("AI-00001158", "Y")) {
				hashMapIcon.put("AI-00001627",new String[] { "AI-00001627", "脚气未及时治疗", "是", "false" }); 
			}
			if (isEqual("AI-00001160", "Y")) {
				hashMapIcon.put("AI-00001628",new String[] { "AI-00001628", "足部鸡眼未及时就医", "是", "false" }); 
			}
			if (isEqual("AI-00001522", "1","2","4")) {
				hashMapIcon.put("AI-00001629",new String[] { "AI-00001629", "足部干裂未用消炎杀菌的软膏和润足霜", "是", "false" }); 
			}
			hashMapIcon.put("AI-00001609",new String[] { "AI-00001609", "未服用改善微循环的药物或产品，如：胰激肽原酶、蜂胶等。", "是", "false" }); 
			hashMapIcon.put("AI-00000980", new String[] { "AI-00000980", "赤足走路", "部分改正", "true" });
			hashMapIcon.put("AI-00000983", new String[] { "AI-00000983", "剪趾甲喜欢剪得很短", "部分改正", "true" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });

		}
		// Grades 3 and 4 ask only about standing, soaking, smoking and drinking.
		if (isHave("糖尿病足3级！", xzDiseases) || isHave("糖尿病足4级！", xzDiseases)) {
			hashMapIcon.put("AI-00001467", new String[] { "AI-00001467", "长时间站立（＞1小时）", "经常", "false" });
			hashMapIcon.put("AI-00001619", new String[] { "AI-00001619", "泡脚", "是", "false" });
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });

		}
		// Grade 5 gives only smoking and drinking. Every block adds these two keys, so any matched
		// label yields at least them. For example, a list with "糖尿病足1级！" and "糖尿病足5级！" gives
		// exactly the grade 1 rows, because grade 5 adds no new key.
		if (isHave("糖尿病足5级！", xzDiseases)) {
			hashMapIcon.put("AI-00000958", new String[] { "AI-00000958", "吸烟", "吸烟", "true" });
			hashMapIcon.put("AI-00000891", new String[] { "AI-00000891", "饮酒", "饮酒", "true" });
		}
		// HashMap keeps no insertion order, so any ordering of the questions has to come from
		// getBackAllQuestionBenNew.
		return getBackAllQuestionBenNew(hashMapIcon);
	}

	/**
	 * The Tnbz receives the inherited itemValuesLatest and itemValueHistory, not
	 * itemValuesLatestObj. Called directly instead of through getBehQuesMap,
	 * getItemValuesLatestObj returns whatever map was stored last, or null.
	 */
	public BackAllQuestionBeanNew getBehQues() {
		Tnbz disease = new Tnbz();
		disease.setItemValuesLatest(itemValuesLatest);
		disease.setItemValueHistory(itemValueHistory);
		// Only the labels in this array decide which blocks of getQuestion_beh run.
		String xzDiseases[] = disease.getManagerDiseases();
		return getQuestion_beh(xzDiseases);
	}

	@Override
	public Set<String> getHistoryParams() {
		Tnbz disease = new Tnbz();
		Set<String> historyParams = disease.getHistoryParams();
		// A null from Tnbz becomes an empty set, so callers never get null from this method.
		if(historyParams == null){
			historyParams = new HashSet<>();
		}
		return historyParams;
	}

	@Override
	public String getStartDateHistory() {
		// No start date is given for the history window.
		return null;
	}

	@Override
	protected HashMap<String, CustArchiveValueOld> getItemValuesLatestObj() {
		return itemValuesLatestObj;
	}

	@Override
	public String getEndDateHistory() {
		// Keeps the base class end date unchanged.
		return super.getEndDateHistory();
	}

	@Override
	public BackAllQuestionBeanNew getBehQuesMap(
			HashMap<String, CustArchiveValueOld> itemValuesLatestObj) {
		// The map is stored before getBehQues runs, so getItemValuesLatestObj returns it while the
		// questions are built.
		this.itemValuesLatestObj = itemValuesLatestObj;
		return getBehQues();

	}
}
