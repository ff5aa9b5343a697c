/*
 * Sets an opaque status bar color on API 21 and later, darkening the given color as if black at
 * statusBarAlpha were laid over it.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * @param statusBarAlpha 叠在颜色上的黑色透明度 0 - 255
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor shows only when the bar-background flag is on and the translucent
            // flag is off.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Each channel is scaled by 1 - alpha/255. Alpha 51 gives 0.8, so red 200 becomes 160;
            // alpha 0 keeps the color and 255 gives black. The color's own alpha is dropped.
            float a = 1 - statusBarAlpha / 255f;
            activity.getWindow().setStatusBarColor(Color.argb(255, (int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }
}
