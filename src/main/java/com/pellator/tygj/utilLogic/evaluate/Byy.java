/*
 * Flags named missing-medication findings. Each drug finding holds only when the latest answer for
 * that drug's item is N and the matching disease object reports one of the listed disease names.
 * The no-medication finding holds when any of the five drug findings holds, and unknown names give
 * false.
 */
package com.pellator.tygj.utilLogic.evaluate;

import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Txbgas;
import com.pellator.tygj.utilLogic.disease.Xy;
import com.pellator.tygj.utilLogic.disease.Xz;

/**
 * 用药情况评估：患有相关疾病且对应不服药项目为 N 时，判定为不吃该类药
 */
public class Byy extends BaseEvaluate {

	@Override
	public boolean isExist(String name) {
		// Stays true and is returned only from the no-medication loop, on the first drug finding
		// that holds.
		boolean result = true;
		if ("不吃降糖药".equals(name)) {
			String[] diseaseNames = { "糖尿病", "糖尿病！" };
			return judgeLogic(new Tnb(), diseaseNames,
					"AI-00000088", "N");
		} else if ("不吃降脂药".equals(name)) {
			String[] diseaseNames = { "胆固醇轻度升高！", "胆固醇中重度升高！", "甘油三酯轻度升高！",
					"甘油三酯中度升高！", "甘油三酯重度升高！", "低密度脂蛋白正常偏高！", "低密度脂蛋白轻度升高！",
					"低密度脂蛋白中重度升高！", "高密度脂蛋白低！" };
			return judgeLogic(new Xz(), diseaseNames,
					"AI-00001452", "N");
		} else if ("不吃降压药".equals(name)) {

			String[] diseaseNames = { "高血压", "收缩压轻度升高！", "舒张压轻度升高！",
					"收缩压中度升高！", "舒张压中度升高！", "收缩压重度升高！", "舒张压重度升高！" };
			return judgeLogic(new Xy(), diseaseNames,
					"AI-00001453", "N");

		} else if ("不吃降尿酸药".equals(name)) {

			String[] diseaseNames = { "高尿酸", "尿酸轻度升高！", "尿酸中度升高！",
					"尿酸重度升高！", "痛风", "痛风缓解期", "痛风发作期" };
			return judgeLogic(new Gns(), diseaseNames, "AI-00001454", "N");

		} else if ("不吃降同型半胱氨酸药".equals(name)) {

			String[] diseaseNames = { "同型半胱氨酸高", "同型半胱氨酸轻度升高！",
					"同型半胱氨酸中度升高！", "同型半胱氨酸重度升高！" };
			return judgeLogic(new Txbgas(), diseaseNames,
					"AI-00001455", "N");

		} else if ("不用药".equals(name)) {

			String[] diseaseNames = { "不吃降糖药", "不吃降脂药", "不吃降压药", "不吃降尿酸药",
					"不吃降同型半胱氨酸药" };
			// 不用药=不吃降糖药||不吃降脂药||不吃降压药||不吃降尿酸药||不吃降同型半胱氨酸药
			for (int i = 0; i < diseaseNames.length; i++) {
				if (this.isExist(diseaseNames[i])) {
					return result;
				}
			}
		}
		return false;
	}

	/**
	 * The disease object gets this evaluator's latest and history values before isDisease is
	 * asked, so it judges the same data; a missing item value never equals N and gives false.
	 */
	private boolean judgeLogic(BaseDisease disease, String[] diseaseNames, String itemCode, String codeValue) {

		boolean result = false;
		disease.setItemValuesLatest(this.getItemValuesLatest());
		disease.setItemValueHistory(this.getItemValueHistory());
		String itemValue = getItemValuesLatest().get(itemCode);
		if (codeValue.equals(itemValue)) {
			if (codeValue.equals(itemValue)) {
				// Stops at the first listed name the disease reports, so the order of names
				// changes only how many checks run.
				for (int i = 0; i < diseaseNames.length; i++) {
					boolean hasDisease = disease.isDisease(diseaseNames[i]);
					if (hasDisease) {
						return true;
					}
				}

			}
		}
		return result;
	}

	@Override
	protected BaseDisease[] getBaseDiseases() {
		// Lists the five disease classes that isExist consults.
		return new BaseDisease[] { new Tnb(), new Xz(), new Xy(),
				new Gns(), new Txbgas() };
	}

}
