/*
 * Derives up to five indicator entities from the same code-keyed archive map. Each check combines
 * "Y" flags with numeric readings compared against fixed thresholds, and some thresholds depend on
 * a sex code. getIndicatorAll runs each private check, attaches a drawable resource id to each hit
 * and returns the hits in a fixed order. Every check dereferences map entries directly and parses
 * number strings, so a missing code or non-numeric text makes it throw.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthIndicatorUtils {
	/**
	 * Public and reassignable, so callers can swap the map between calls; every check reads it
	 * afresh.
	 */
	public Map<String, CustArchiveValueOld> codeValue;

	public HealthIndicatorUtils(Map<String, CustArchiveValueOld> codeValue) {
		this.codeValue = codeValue;
	}

	/**
	 * 获取指标
	 */
	public List<IndicatorEntity> getIndicatorAll() {
		// Each check returns a new entity or null. Only non-null ones get a drawable id and are
		// kept, so this order is the list order, and the result may be empty but is never null.
		List<IndicatorEntity> indicatorList = new ArrayList<IndicatorEntity>();
		IndicatorEntity indicator = null;
		indicator = getGaoXueTang();
		if (indicator != null) {
			indicator.res_drawable_id = R.drawable.indicator_gaoxuetang;
			indicatorList.add(indicator);
		}
		indicator = getGaoXueZhi();
		if (indicator != null) {
			indicator.res_drawable_id = R.drawable.indicator_gaoxuezhi;
			indicatorList.add(indicator);
		}
		indicator = getGaoNiaoSuan();
		if (indicator != null) {
			indicator.res_drawable_id = R.drawable.indicator_gaoniaosuan;
			indicatorList.add(indicator);
		}
		indicator = getGaoXueYa();
		if (indicator != null) {
			indicator.res_drawable_id = R.drawable.indicator_gaoxueya;
			indicatorList.add(indicator);
		}
		indicator = getChaoZhongFeiPang();
		if (indicator != null) {
			indicator.res_drawable_id = R.drawable.indicator_chaozhongfeipang;
			indicatorList.add(indicator);
		}
		return indicatorList;
	}

	private IndicatorEntity getChaoZhongFeiPang() {
		IndicatorEntity indicator;
		// A sex code of "1" or "2" picks the waist threshold. Any other value skips the waist test
		// and leaves only the BMI test.
		String sex = codeValue.get("AI-00000330").getValue();
		BMIIndicatorStandard	bmi_standard= StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
		String waist = codeValue.get("AI-00000268").getValue();
		// Example: sex "2" with waist "86" gives 86 >= 85, so the entity is made without
		// consulting BMI. Sex "1" with the same waist gives 86 < 90 and falls through to
		// bmi_standard.
		if (!TextUtils.isEmpty(waist)
				&& (("1".equals(sex) && Double.parseDouble(waist)>=90)
				|| ("2".equals(sex) && Double.parseDouble(waist)>=85))) {
			indicator = new IndicatorEntity("超重/肥胖");
		} else {
			// A null standard counts as below the limit, so the result then rests on the waist
			// test alone.
			if (bmi_standard != null && bmi_standard.getbmiValue()>= 24) {
				indicator = new IndicatorEntity("超重/肥胖");
			} else {
				indicator = null;
			}
		}
		return indicator;
	}

	private IndicatorEntity getGaoXueYa() {
		IndicatorEntity indicator;
		String gaoxueya = codeValue.get("AI-00000009").getValue();
		String shousuoya = codeValue.get("AI-00000382").getValue();
		// Empty readings become "0.0" so parsing succeeds and a blank value can never reach a
		// threshold. In that case only the "Y" flag can trigger.
		if (TextUtils.isEmpty(shousuoya)) {
			shousuoya = "0.0";
		}
		String shuzhangya = codeValue.get("AI-00000383").getValue();
		if (TextUtils.isEmpty(shuzhangya)) {
			shuzhangya = "0.0";
		}
		// Either limit is enough. For example, 135 with 92 triggers because 92 >= 90.
		if ("Y".equals(gaoxueya) || Float.parseFloat(shousuoya) >= 140
				|| Float.parseFloat(shuzhangya) >= 90) {
			indicator = new IndicatorEntity("高血压");
		} else {
			indicator = null;
		}
		return indicator;
	}

	private IndicatorEntity getGaoNiaoSuan() {
		IndicatorEntity indicator;
		String gaoniaosuan = codeValue.get("AI-00000318").getValue();
		String tongfeng = codeValue.get("AI-00000425").getValue();
		String tongfengjiejie = codeValue.get("AI-00000426").getValue();
		String shenjieshi = codeValue.get("AI-00000427").getValue();
		String tongfengxingshenbing = codeValue.get("AI-00000428").getValue();
		String sex = codeValue.get("AI-00000330").getValue();
		String niaosuan = codeValue.get("AI-00000381").getValue();

		// The reading threshold depends on sex: "1" needs >= 420 and "2" needs >= 360, so a
		// reading of 400 triggers only for "2". Otherwise any of the five "Y" flags triggers the
		// same entity.
		if (!TextUtils.isEmpty(niaosuan) && (("1".equals(sex) && Float.parseFloat(niaosuan)>=420)
				|| ("2".equals(sex) && Float.parseFloat(niaosuan)>=360))) {
			indicator = new IndicatorEntity("高尿酸");
		} else {
			if ("Y".equals(gaoniaosuan) || "Y".equals(tongfeng)
					|| "Y".equals(tongfengjiejie) || "Y".equals(shenjieshi)
					|| "Y".equals(tongfengxingshenbing)) {
				indicator = new IndicatorEntity("高尿酸");
			} else {
				indicator = null;
			}
		}
		return indicator;
	}

	private IndicatorEntity getGaoXueZhi() {
		IndicatorEntity indicator;
		String xuezhiyichang = codeValue.get("AI-00000173").getValue();
		String danguchun = codeValue.get("AI-00000067").getValue();
		String ganyousanzhi = codeValue.get("AI-00000068").getValue();
		String dimidu = codeValue.get("AI-00000069").getValue();
		String gaomidu = codeValue.get("AI-00000070").getValue();
		// The last reading triggers when it is low (<= 1.0), unlike the others. Each blank reading
		// is skipped by its own isEmpty guard instead of being defaulted to zero.
		if ("Y".equals(xuezhiyichang) || (!TextUtils.isEmpty(danguchun) && Float.parseFloat(danguchun)>=5.7f)
				|| (!TextUtils.isEmpty(ganyousanzhi) && Float.parseFloat(ganyousanzhi)>=3.36f)
				|| (!TextUtils.isEmpty(dimidu) && Float.parseFloat(dimidu)>=1.7f)
				|| (!TextUtils.isEmpty(gaomidu) && Float.parseFloat(gaomidu)<=1.0f)) {
			indicator = new IndicatorEntity("高血脂");
		} else {
			indicator = null;
		}
		return indicator;
	}

	private IndicatorEntity getGaoXueTang() {
		IndicatorEntity indicator;
		String sugarType = codeValue.get("AI-00000072").getValue();
		String boold_cond = codeValue.get("AI-00001135").getValue();
		String boold_low_high = codeValue.get("AI-00000076").getValue();
		String blood_0 = codeValue.get("AI-00000079").getValue();
		if (TextUtils.isEmpty(blood_0)) {
			blood_0 = "0.0";
		}
		String blood_1 = codeValue.get("AI-00000080").getValue();
		if (TextUtils.isEmpty(blood_1)) {
			blood_1 = "0.0";
		}
		String blood_2 = codeValue.get("AI-00000081").getValue();
		if (TextUtils.isEmpty(blood_2)) {
			blood_2 = "0.0";
		}String blood_3 = codeValue.get("AI-00000082").getValue();
		if (TextUtils.isEmpty(blood_3)) {
			blood_3 = "0.0";
		}
		String blood_4 = codeValue.get("AI-00000087").getValue();
		if (TextUtils.isEmpty(blood_4)) {
			blood_4 = "0.0";
		}
		// Reading comparisons are strict. A first reading of exactly "6.1" does not trigger but
		// 6.2 does, and blank readings were already defaulted to "0.0" above.
		if ((("1".equals(sugarType) || "2".equals(sugarType) || "3"
				.equals(sugarType) || "Y".equals(boold_cond) || "Y"
					.equals(boold_low_high))
				|| (Float.parseFloat(blood_0) > 6.1f
						|| Float.parseFloat(blood_1) > 7.8f
						|| Float.parseFloat(blood_2) > 7.8f
						|| Float.parseFloat(blood_3) > 7.8f
						|| Float.parseFloat(blood_4) > 6.4f ))) {
			indicator = new IndicatorEntity("高血糖");
		} else {
			indicator = null;
		}
		return indicator;
	}

	/**
	 * res_drawable_id is 0 until getIndicatorAll assigns it after construction.
	 */
	public static class IndicatorEntity {
		public String indicatorName;
		public int res_drawable_id;

		public IndicatorEntity(String indicatorName) {
			super();
			this.indicatorName = indicatorName;
		}
	}

	

}
