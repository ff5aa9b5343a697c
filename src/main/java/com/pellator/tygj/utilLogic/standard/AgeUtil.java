/*
 * Converts a yyyy-MM-dd birth date into full years, using the current date from the default
 * Calendar.
 */
package com.pellator.tygj.utilLogic.standard;

import android.text.TextUtils;

import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 由出生日期(yyyy-MM-dd)计算周岁
 */
public class AgeUtil {

    /**
     * @param birthday 出生日期，格式 yyyy-MM-dd
     * @return 周岁；日期为空或无法解析时返回0
     */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        Date birthDate = DateUtil.parse(birthday);
        if (birthDate == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthDate);
        // The year difference comes first, then one is taken off if today's day of year falls
        // before the birthday's. For example, someone born in autumn and asked in spring thirty
        // years later gets 30 - 1 = 29.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // 今年的生日还没到，减去一岁
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }
}
