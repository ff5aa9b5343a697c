package com.pellator.tygj.app;

/**
 * 调试开关。DEBUG 由主页面(连按“我的体质”)切换，DEBUG_SYNC 由问题搜索页切换，所以两者都可改写。
 */
public class Const {

    /** Debug build behaviour: request bodies written to the sd card, debug entries shown. */
    public static boolean DEBUG = false;

    /** Logs and toasts of the sync steps. */
    public static boolean DEBUG_SYNC = false;
}
