/*
 * Static helpers for checking numeric strings against regular expressions, moving a date string to
 * a day boundary, and converting dp to pixels.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Because of the star, this pattern also accepts the empty string.
     */
    public static String PATTEERN_UNSIGNED_INTEGER = "[0-9]*";
    public static String PATTEERN_UNSIGNED_FLOAT_1 = "[0-9]+(\\.[0-9])?";
    /**
     * A fraction, if present, must have exactly two digits: "1.25" matches, "1.5" does not.
     */
    public static String PATTEERN_UNSIGNED_FLOAT_2 = "[0-9]+(\\.[0-9]{2})?";
    public static String PATTEERN_SIGNED_FLOAT_2 = "-?[0-9]+(\\.[0-9]{2})?";
    public static String PATTEERN_UNSIGNED = "[0-9]+(\\.[0-9]*)?";
    public static String PATTEERN_NUMBER = "-?[0-9]+(\\.[0-9]*)?";

    /**
     * 判断是否为11位数字
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // phoneNumber must be non-null; any 11-digit string passes, with no further format check.
        if (phoneNumber.length() == 11 && isNumeric(phoneNumber)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是不是一个数字
     *
     * @param str 输入的电话号码
     * @return 是不是一个数字
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param isMax 是否最大
     */
    public static String handleDate(String date, boolean isMax) {
        if (!TextUtils.isEmpty(date)) {
            // Keeps the first ten characters, a yyyy-MM-dd date when the input uses that format,
            // so the input needs at least ten characters; null or empty input is returned
            // unchanged.
            String hDate = date.substring(0, 10);
            if (isMax) {
                hDate += " 23:59:59.999";// 毫秒精确
            } else {
                hDate += " 00:00:00.000";// 毫秒精确
            }
            date = hDate;
        }
        return date;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest for non-negative values: 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断字符串是否是符合格式，是则返回true
     *
     * @param str      需要判断的字符串
     * @param pattenStr 正则
     * @return true or false
     */
    public static boolean isMatchNumber(String str, String pattenStr) {
        Pattern pattern = Pattern.compile(pattenStr);
        // matches() requires the whole string to fit the pattern, not just a prefix.
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

}
