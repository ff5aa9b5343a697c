/*
 * Turns on dark status bar icons and text on API 23 and later by adding the light-status-bar flag
 * to the decor view's current flags; older versions are left unchanged.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 浅色状态栏上用深色文字
 */
public class SetStatusBarTextDarkUtil {

    public static void statusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
