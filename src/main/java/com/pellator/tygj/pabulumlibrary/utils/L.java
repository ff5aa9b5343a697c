/*
 * Static wrappers that pass tag and message unchanged to android.util.Log at info, debug and error
 * levels.
 */
package com.pellator.tygj.pabulumlibrary.utils;

import android.util.Log;

/**
 * 电子秤模块的日志
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
