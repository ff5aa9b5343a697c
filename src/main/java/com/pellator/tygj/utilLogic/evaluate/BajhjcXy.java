/*
 * Decides whether a blood pressure data shortfall should be flagged, using a measurement cycle
 * derived from the blood pressure grade and from whether any of four comorbidity lists is
 * non-empty. getBPCycleDay computes the cycle once and caches it in myCycleDay, along with each
 * disease list it fetches. Cycles of one to seven days are flagged; a 30-day cycle and a zero
 * cycle are not.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Xy;

public class BajhjcXy extends BaseEvaluateIncpect {
	/**
	 * Zero means not yet computed or that no rule matched; getBPCycleDay can return zero, and in
	 * that case the lookup runs again on the next call.
	 */
	private int myCycleDay;
	/**
	 * These arrays are filled on first lookup and kept, so later calls reuse the first result even
	 * if the underlying data changes.
	 */
	private String[] gxbArray;//冠心病
	private String[] nxgbArray;//脑血管病
	private String[] tnbsbArray;//糖尿病肾病
	private String[] tnbybArray;//糖尿病视网膜病变
	private String[] tnbArray;//糖尿病

	@Override
	public ILogic[] getLogicForParams() {
		return new ILogic[]{
				new Xy(),
				new Gxb(),
				new Nxgb(),
				new Tnbsb(),
				new Tnbyb(),
				new Tnb()
		};
	}

	@Override
	public boolean isExist(String itemName) {
		boolean isexist = true;
		if (myCycleDay == 0) {
			myCycleDay = getBPCycleDay();//加载数据
		}
	/*此理化检查的周期在七天及以内*/
		if (myCycleDay > 7 || myCycleDay == 0) {
			return !isexist;
		}
		int real = 0 ;
		if (real == 0) {
		/*缺项是7天的而且一次是没有*/
			return isexist;
		}
		if ("\u8840\u538b\u6570\u636e\u4e0d\u8db3".equals(itemName)) {/*如果缺项是血压 而且次数不止一次*/
			// Expected readings per week, e.g. a 2-day cycle gives 3.5; recorded readings divided
			// by this below 0.6 are flagged.
			float percent = 7.0F / myCycleDay;
			float date = real / percent;
			if (date < 0.6) {
				return isexist;
			}
		}
		return !isexist;
	}

	private int getBPCycleDay() {
		Xy xy = getDisease(Xy.class);
		Gxb gxb = getDisease(Gxb.class);
		Nxgb nxgb = getDisease(Nxgb.class);
		Tnbsb tnbsb = getDisease(Tnbsb.class);
		Tnbyb tnbyb = getDisease(Tnbyb.class);
		Tnb tnbUtil = getDisease(Tnb.class);

		// Collects a label for each comorbidity found; only whether the result is empty is used
		// later, to choose between the two grading branches and the 7-day fallback.
		String myDisease = "";
		if (gxb != null){
			if (gxbArray == null){
				gxbArray = gxb.getDiseases();
			}
			if (gxbArray != null && gxbArray.length > 0){
				myDisease += "冠心病、";
			}
		}
		if (nxgb != null){
			if (nxgbArray == null){
				nxgbArray = nxgb.getDiseases();
			}
			if (nxgbArray != null && nxgbArray.length > 0){
				myDisease += "脑血管病、";
			}
		}
		if (tnbsb != null){
			if (tnbsbArray == null){
				tnbsbArray = tnbsb.getDiseases();
			}
			if (tnbsbArray != null && tnbsbArray.length > 0){
				myDisease += "糖尿病肾病、";
			}
		}
		if (tnbyb != null){
			if (tnbybArray == null){
				tnbybArray = tnbyb.getDiseases();
			}
			if (tnbybArray != null && tnbybArray.length > 0){
				myDisease += "视网膜病变、";
			}
		}
		int cycleDay = 0;

		// With any comorbidity present, every listed grade gives a daily cycle. Without one, only
		// the final, ungraded match relaxes to 2 days.
		if (xy != null) {
			if (! TextUtils.isEmpty(myDisease)){
				if (xy.isDisease("\u6536\u7f29\u538b\u91cd\u5ea6\u5347\u9ad8\uff01")
						|| xy.isDisease("\u8212\u5f20\u538b\u91cd\u5ea6\u5347\u9ad8\uff01"))
				{
					cycleDay = 1;
				}else if (xy.isDisease("\u6536\u7f29\u538b\u4e2d\u5ea6\u5347\u9ad8\uff01")
						|| xy.isDisease("\u8212\u5f20\u538b\u4e2d\u5ea6\u5347\u9ad8\uff01"))
				{
					cycleDay = 1;
				}else if (xy.isDisease("\u6536\u7f29\u538b\u8f7b\u5ea6\u5347\u9ad8\uff01")
						|| xy.isDisease("\u8212\u5f20\u538b\u8f7b\u5ea6\u5347\u9ad8\uff01"))
				{
					cycleDay = 1;
				}else if (xy.isDisease("\u9ad8\u8840\u538b")) {
					cycleDay = 1;
				}
			}else{
				if (xy.isDisease("\u6536\u7f29\u538b\u91cd\u5ea6\u5347\u9ad8\uff01")
						|| xy.isDisease("\u8212\u5f20\u538b\u91cd\u5ea6\u5347\u9ad8\uff01"))
				{
					cycleDay = 1;
				}else if (xy.isDisease("\u6536\u7f29\u538b\u4e2d\u5ea6\u5347\u9ad8\uff01")
						|| xy.isDisease("\u8212\u5f20\u538b\u4e2d\u5ea6\u5347\u9ad8\uff01"))
				{
					cycleDay = 1;
				}else if (xy.isDisease("\u6536\u7f29\u538b\u8f7b\u5ea6\u5347\u9ad8\uff01")
						|| xy.isDisease("\u8212\u5f20\u538b\u8f7b\u5ea6\u5347\u9ad8\uff01"))
				{
					cycleDay = 1;
				}else if (xy.isDisease("\u9ad8\u8840\u538b")) {
					cycleDay = 2;
				}
			}
		}
		// Fallback when no blood pressure rule matched: 7 days if any comorbidity was found,
		// otherwise 30 days if the Tnb list is non-empty, otherwise zero, which isExist treats as
		// not flagged.
		if (cycleDay == 0){
			if(! TextUtils.isEmpty(myDisease)){
				cycleDay=7;
			}else{
				String tnb = "";
				if (tnbUtil != null){
					if (tnbArray == null){
						tnbArray = tnbUtil.getDiseases();
					}
					if (tnbArray != null &&tnbArray.length > 0){
						tnb = "糖尿病";
					}
				}
				if (! TextUtils.isEmpty(tnb)){
					cycleDay=30;
				}

			}
		}
		return cycleDay;
	}


}
