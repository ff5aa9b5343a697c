/*
 * Loads, once in the constructor, the archive values for the codes listed in
 * R.array.otherMistakesCodes into a map keyed by code. The private helpers then read that map to
 * return a code's measurement date, its value text, or whether the value is exactly Y. If the
 * query throws a SQLException, valueMap stays null.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * 判断是否用药错误的判断工具类
 */
public class MedicineMistakesUtil {
	private Context context;
	private HashMap<String, CustArchiveValueOld> valueMap; // 调查项code：档案值
	
	public MedicineMistakesUtil(Context context) {
		super();
		this.context = context;

		try{
			String[] sportCodes = context.getResources().getStringArray(R.array.otherMistakesCodes);
			CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
			
			valueMap = valueOldDao.getMeasureDateByItemCode(sportCodes);
		} catch (SQLException e) {
			e.printStackTrace();
		}	
	}

	// 通过code取当前电子档案集合中对应的某项调查项 的 测算时间
	private Date getMeasureDateByCode(String code) {
		CustArchiveValueOld valueOld = valueMap.get(code);
		if (valueOld != null && valueOld.getMeasureDate()!=null) {
			return valueOld.getMeasureDate();
		}
		
		return null;
	}
	
	// 通过code取当前电子档案集合中对应的某项调查项 的中文项目值
	@SuppressWarnings("unused")
	private String getValueByCode(String code) {
		CustArchiveValueOld valueOld = valueMap.get(code);
		// Returns the literal text null when there is no record or its value is empty, so callers
		// always get a non-null string.
		String value = "null";
		if (valueOld != null && valueOld.getValue()!=null) {
			value = valueOld.getValue();
			if(TextUtils.isEmpty(value)) value = "null";
		}
		
		return value;
	}
	
	// 根据当前的调查项code检查该项的值是否等于Y，返回true or false
	private boolean isValueYesByCode(String code) {
		CustArchiveValueOld valueOld = valueMap.get(code);
		// The comparison is exact and case-sensitive, so only a value of Y counts as yes.
		if (valueOld != null && !TextUtils.isEmpty(valueOld.getValue()) && valueOld.getValue().equals("Y")) {
			return true;
		}
		
		return false;
	}
}
