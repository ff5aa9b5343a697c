/*
 * Builds a newline-separated list of diet warnings from one saved record. getTips splits the
 * record's value into two ratios and plate flags, reads four latest values by code through the DAO
 * made in the constructor, derives three health flags, then appends one warning for each rule that
 * fires. All of this state lives in fields and carries over between calls.
 */
package com.pellator.tygj.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;

public class EverydaySummaryBean {
	private CustArchiveValueOldDao oldDao;
	private Context context;
	private int coarseTinyRatio = 50;
	private int vegetablesMeatRatio = 50;
	/**
	 * The rules read these slots as 0 or 1; getTips fills slots 0 to 6 from data[2] to data[8], so
	 * slots 7 and 8 stay 0.
	 */
	private int[] dinnerPlateData = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private boolean isHyperlipaemia = false;
	private boolean isCoronaryHeartDisease = false;
	private boolean isFat = false;

	public EverydaySummaryBean(Context context) {
		this.context = context;
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, context);
	}

	/**
	 * Returns "" for a null record; otherwise the value needs nine integers, and a shorter or
	 * non-numeric value throws out of this method.
	 */
	public String getTips(CustArchiveValueOld old) {
		String tips = "";
		if (old != null) {
			String[] data = old.getValue().split(",");
			coarseTinyRatio = Integer.parseInt(data[0]);
			vegetablesMeatRatio = Integer.parseInt(data[1]);
			dinnerPlateData[0] = Integer.parseInt(data[2]);
			dinnerPlateData[1] = Integer.parseInt(data[3]);
			dinnerPlateData[2] = Integer.parseInt(data[4]);
			dinnerPlateData[3] = Integer.parseInt(data[5]);
			dinnerPlateData[4] = Integer.parseInt(data[6]);
			dinnerPlateData[5] = Integer.parseInt(data[7]);
			dinnerPlateData[6] = Integer.parseInt(data[8]);

			try {
				CustArchiveValueOld old1 = oldDao
						.queryLatestByCode("AI-00000173");
				CustArchiveValueOld old2 = oldDao
						.queryLatestByCode("AI-00000002");
				CustArchiveValueOld old3 = oldDao
						.queryLatestByCode("AI-00000036");
				CustArchiveValueOld old4 = oldDao
						.queryLatestByCode("AI-00000037");
				// The health flags are only ever set to true, so on a reused instance they stay
				// set.
				if (old1 != null) {
					if (old1.getValue().equals("Y")) {
						isHyperlipaemia = true;
					}
				}
				if (old2 != null) {
					if (old2.getValue().equals("Y")) {
						isCoronaryHeartDisease = true;
					}
				}
				if (old3 != null && old4 != null) {
					// Height is read as a decimal and is divided by 100. For example, 170
					// gives 1.7, and weight 70 then gives BMI 70 / 2.89 ≈ 24.2, which sets isFat.
					double height = Double.parseDouble(old3.getValue()) / 100.0;
					double weight = Double.parseDouble(old4.getValue());
					double bmi = weight / (height * height);
					if (bmi >= 24) {
						isFat = true;
					}
				}
			} catch (SQLException e) {
				// A failed query skips the later health checks, but the tips are still built.
				e.printStackTrace();
			}
			boolean unhealth = false;
			if (isHyperlipaemia || isCoronaryHeartDisease || isFat) {
				unhealth = true;
			}
			//汇总-杂粮
			if (coarseTinyRatio < 30) {
				// Each append adds "\n" only after existing text, so the result has no leading
				// newline.
				if (!TextUtils.isEmpty(tips)) {
					tips += "\n";
				}
				tips += "膳食纤维不足！";
			} else if (coarseTinyRatio >= 30 && coarseTinyRatio <= 65) {
				if (vegetablesMeatRatio < 60
						|| (unhealth && vegetablesMeatRatio < 70)) {
					if (!TextUtils.isEmpty(tips)) {
						tips += "\n";
					}
					tips += "膳食纤维不足！";
				}
			}
			//汇总-油脂负荷
			if (vegetablesMeatRatio < 60
					|| (unhealth && vegetablesMeatRatio < 70)) {
				if (!TextUtils.isEmpty(tips)) {
					tips += "\n";
				}
				tips += "饱和脂肪超标！";
			} else if (unhealth && vegetablesMeatRatio < 80
					&& vegetablesMeatRatio > 60
					&& checkedOnly(7)){
				// Reached only when the first test fails, so when unhealthy the ratio must be 70
				// to 79, and checkedOnly(7) must also hold.
				if (!TextUtils.isEmpty(tips)) {
					tips += "\n";
				}
				tips += "饱和脂肪超标！";
			}
			//汇总-优质蛋白质
			int count = 0;
			// Slots 6, 7 and 8 count once together, so count runs from 0 to 4; for example, only
			// slots 2 and 3 set gives 2 and the warning.
			if(dinnerPlateData[6] == 1 || dinnerPlateData[7] == 1 || dinnerPlateData[8] == 1){
				count ++;
			}
			if(dinnerPlateData[2] == 1){
				count ++;
			}
			if(dinnerPlateData[3] == 1){
				count ++;
			}
			if(dinnerPlateData[4] == 1){
				count ++;
			}
			if(count <= 2){
				if (!TextUtils.isEmpty(tips)) {
					tips += "\n";
				}
				tips += "优质蛋白质摄入不足！";
			}
			//汇总-钙
			if (dinnerPlateData[3] == 0 || dinnerPlateData[4] == 0) {
				if (!TextUtils.isEmpty(tips)) {
					tips += "\n";
				}
				tips += "钙不足！";
			}
			//汇总-W3脂肪酸
			if (dinnerPlateData[5] == 0) {
				if (!TextUtils.isEmpty(tips)) {
					tips += "\n";
				}
				tips += "W3脂肪酸不足！";
			}
		}
		return tips;
	}
	
	/**
	 * True only when slot index is 1 and no other slot from 2 upward is 1; slots 0 and 1 are not
	 * checked.
	 */
	private boolean checkedOnly(int index) {
		boolean result = true;

		if (dinnerPlateData[index] == 1) {
			result = true;
		} else {
			result = false;
		}
		for (int i = 2; i < dinnerPlateData.length; i++) {
			if (i != index && dinnerPlateData[i] == 1) {
				result = false;
				break;
			}
		}
		return result;
	}
	
}
