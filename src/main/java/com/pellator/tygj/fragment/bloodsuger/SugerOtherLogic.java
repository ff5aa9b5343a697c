/*
 * Turns a few stored answers into yes/no flags by looking up fixed codes in the map from
 * CustArchiveValueOldDao's getStrValuesAllCache. A code missing from the map reads as null and
 * gives false.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;

import java.util.HashMap;

public class SugerOtherLogic {
    private final HashMap<String, String> strValuesAllCache;
    private BloodSugerModel bloodSugerModel = new BloodSugerModel();

    public SugerOtherLogic(){
        // The map is fetched only here, and every lookup uses this reference.
        strValuesAllCache = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp().getApplicationContext()).getStrValuesAllCache();
    }

    public boolean isYDS(){
        boolean yds = false;
        String value = strValuesAllCache.get("AI-00000090");
        // Only the exact value "Y" counts.
        if(!TextUtils.isEmpty(value) && "Y".equals(value)){
            yds = true;
        }
        return yds;
    }

    public boolean isHaveBreakfastAddHabit(){
        boolean isAdd = false;
        String value = strValuesAllCache.get("AI-00000901");
        // Values "3" and "0" both count as the habit, and the two methods below apply the same
        // rule to their own codes.
        if(!TextUtils.isEmpty(value) && ("3".equals(value) || "0".equals(value))){
            isAdd = true;
        }
        return isAdd;
    }

    public boolean isHaveAfterNoonAddHabit(){
        boolean isAdd = false;
        String value = strValuesAllCache.get("AI-00000904");
        if(!TextUtils.isEmpty(value) && ("3".equals(value) || "0".equals(value))){
            isAdd = true;
        }
        return isAdd;
    }

    public boolean isHaveBeforeSleepAddHabit(){
        boolean isAdd = false;
        String value = strValuesAllCache.get("AI-00000907");
        if(!TextUtils.isEmpty(value) && ("3".equals(value) || "0".equals(value))){
            isAdd = true;
        }
        return isAdd;
    }

}
