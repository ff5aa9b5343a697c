/*
 * Maps a result string to a color resource: "达标", "正常" or "1" give gray, and anything else, null
 * included, gives red.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.R;

public class MyColorUtil {
    public static int getColor(String result) {
        if ("达标".equals(result) || "正常".equals(result) || "1".equals(result)) {
            return R.color.textColor_gray3;
        } else {
            return R.color.textColor_red;
        }
    }
}
