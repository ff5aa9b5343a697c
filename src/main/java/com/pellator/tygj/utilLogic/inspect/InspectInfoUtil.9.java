package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Tnbyb;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.util.ArrayList;
import java.util.List;

public class InspectInfoUtil extends BaseInspectInfo {
	/**
	 * Each array is fetched once and reused on later calls; it is fetched again only while it is
	 * still null.
	 */
	private String[] gxbArray, nxgbArray, tnbsbArray, tnbybArray, tnbArray;

	// Collects related diseases and the blood-pressure level to pick the blood-pressure inspection plan.
	private List<InspectInfoBean> getBPInspectInfo1(String projectName) {
		Xy xyUtil = getBaseLogic(Xy.class);
		Tnb tnbUtil = getBaseLogic(Tnb.class);
		String myDisease = "";
		if (gxbArray == null) {
			Gxb gxbUtil = getBaseLogic(Gxb.class);
			if (gxbUtil != null) {
				gxbArray = gxbUtil.getManagerDiseases();
			}
		}
		// Names are checked both with and without a trailing "！", and any single match adds the
		// group once.
		if (isContain("冠心病术后", gxbArray) || isContain("心肌梗死", gxbArray) || isContain("心肌梗死！", gxbArray) || isContain("心绞痛", gxbArray) || isContain("心绞痛！", gxbArray) || isContain("心肌缺血", gxbArray) || isContain("冠心病", gxbArray)) {
			myDisease += "冠心病、";
		}

		if (nxgbArray == null) {
			Nxgb nxgbUtil = getBaseLogic(Nxgb.class);
			if (nxgbUtil != null) {
				nxgbArray = nxgbUtil.getManagerDiseases();
			}
		}
		if (isContain("脑中风后遗症", nxgbArray) || isContain("脑中风后遗症！", nxgbArray) || isContain("脑出血", nxgbArray) || isContain("脑梗塞", nxgbArray) || isContain("脑梗塞！", nxgbArray)
			|| isContain("短暂性脑缺血发作", nxgbArray) || isContain("短暂性脑缺血发作！", nxgbArray) || isContain("脑供血不足", nxgbArray) || isContain("脑供血不足！", nxgbArray) || isContain("脑动脉硬化", nxgbArray)
			|| isContain("脑血管病", nxgbArray)) {
			myDisease += "脑血管病、";
		}
		if (tnbsbArray == null) {
			Tnbsb tnbsbUtil = getBaseLogic(Tnbsb.class);
			if (tnbsbUtil != null) {
				tnbsbArray = tnbsbUtil.getManagerDiseases();
			}
		}
		if (isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray) || isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray) || isContain("糖尿病肾病4期", tnbsbArray)
			|| isContain("糖尿病肾病4期！", tnbsbArray) || isContain("糖尿病肾病3期", tnbsbArray) || isContain("糖尿病肾病3期！", tnbsbArray) || isContain("糖尿病肾病", tnbsbArray)) {
			myDisease += "糖尿病肾病、";
		}
		if (tnbybArray == null) {
			Tnbyb tnbybUtil = getBaseLogic(Tnbyb.class);
			if (tnbybUtil != null) {
				tnbybArray = tnbybUtil.getManagerDiseases();
			}
		}
		if (isContain("视网膜病变6期", tnbybArray) || isContain("视网膜病变6期！", tnbybArray) || isContain("视网膜病变5期", tnbybArray) || isContain("视网膜病变5期！", tnbybArray) || isContain("视网膜病变4期", tnbybArray)
			|| isContain("视网膜病变4期！", tnbybArray) || isContain("视网膜病变3期", tnbybArray) || isContain("视网膜病变3期！", tnbybArray) || isContain("视网膜病变2期", tnbybArray) || isContain("视网膜病变2期！", tnbybArray)
			|| isContain("视网膜病变1期", tnbybArray) || isContain("视网膜病变1期！", tnbybArray) || isContain("视网膜病变", tnbybArray)) {
			myDisease += "视网膜病变、";
		}

		String inspectProject = projectName;
		String condition = "";
		String inspectPeriod = "";
		String bpLevel = "";
		String inspectExplain = "";
		// Without the Xy logic, bpLevel stays empty and the plan falls through to the weekly or
		// monthly branch below.
		if (null != xyUtil) {
			if (!TextUtils.isEmpty(myDisease)) {
				// This drops the trailing "、" separator, so "冠心病、脑血管病、" becomes "冠心病、脑血管病".
				// myDisease is non-empty here, so the length is at least 1.
				String sDis = myDisease.substring(0, myDisease.length() - 1);

				// The order is severe, then moderate, then mild, then plain hypertension; the
				// first match wins, so a patient flagged at several levels gets the most severe
				// plan.
				if (xyUtil.isDisease("收缩压重度升高！") || xyUtil.isDisease("舒张压重度升高！")) {
					bpLevel = "血压重度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压重度升高，且有" + sDis + "，建议您每天至少监测1次血压，以防止心脑血管意外。";
				} else if (xyUtil.isDisease("收缩压中度升高！") || xyUtil.isDisease("舒张压中度升高！")) {
					bpLevel = "血压中度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压中度升高，且有" + sDis + "，故建议您每天监至少测1次血压。";

				} else if (xyUtil.isDisease("收缩压轻度升高！") || xyUtil.isDisease("舒张压轻度升高！")) {
					bpLevel = "血压轻度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压轻度升高，且有" + sDis + "，故建议您每天监至少测1次血压。";
				} else if (xyUtil.isDisease("高血压")) {
					bpLevel = "高血压";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压轻度升高，且有" + sDis + "，故建议您每天监至少测1次血压。";
				}
			} else {
				if (xyUtil.isDisease("收缩压重度升高！") || xyUtil.isDisease("舒张压重度升高！")) {
					bpLevel = "血压重度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压已重度升高，故建议您每天至少监测1次血压，以防止心脑血管意外。";
				} else if (xyUtil.isDisease("收缩压中度升高！") || xyUtil.isDisease("舒张压中度升高！")) {
					bpLevel = "血压中度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压已中度升高，建议您每天至少监测1次血压。";
				} else if (xyUtil.isDisease("收缩压轻度升高！") || xyUtil.isDisease("舒张压轻度升高！")) {
					bpLevel = "血压轻度升高";
					inspectPeriod = "1次/1天";
					inspectExplain = "由于您血压轻度升高，建议您每周至少监测3次血压。";
				} else if (xyUtil.isDisease("高血压")) {
					bpLevel = "高血压";
					inspectPeriod = "1次/2天";
					inspectExplain = "您的血压已经升高，却还不知道程度，建议您尽快测量血压，我们帮您评估程度";

				}
			}
		}

		if (!TextUtils.isEmpty(bpLevel)) {
			if (!TextUtils.isEmpty(myDisease)) {
				// myDisease still ends with "、", giving for example "冠心病、血压重度升高".
				condition = myDisease + bpLevel;
			} else {
				condition = bpLevel;
			}
		} else {
			if (!TextUtils.isEmpty(myDisease)) {
				condition = myDisease;
				inspectPeriod = "1次/7天";
				String sDis = myDisease.substring(0, myDisease.length() - 1);
				inspectExplain = "您虽没有高血压病，但由于有" + sDis + "，其病情与血压密切相关，故建议您每周监测1次血压。";

			} else {
				// Diabetes is considered only when there is no blood-pressure level and no related
				// disease, and any non-empty manager list counts.
				String tnb = "";
				if (null != tnbUtil) {
					if (tnbArray == null) {
						tnbArray = tnbUtil.getManagerDiseases();
					}
					if (tnbArray != null && tnbArray.length > 0) {
						tnb = "糖尿病";
					}
				}
				if (!TextUtils.isEmpty(tnb)) {
					condition = tnb;
					inspectPeriod = "1次/30天";
					inspectExplain = "您虽没有高血压病，但糖尿病极易发生大血管病变，故建议您每月监测1次血压。";
				}
			}
		}

		// An empty period means no rule matched, so the method returns null rather than an empty
		// list, and callers must handle null.
		if (!TextUtils.isEmpty(inspectPeriod)) {
			InspectInfoBean infoBean = getInspectInfoBean(inspectPeriod, condition, inspectProject);
			infoBean.setExplain(inspectExplain);

			List<InspectInfoBean> beans = new ArrayList<>();
			beans.add(infoBean);
			return beans;
		}

		return null;
	}
}
