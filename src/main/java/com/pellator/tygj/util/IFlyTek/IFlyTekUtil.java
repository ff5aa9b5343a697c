package com.pellator.tygj.util.IFlyTek;

/**
 * 讯飞语音听写：GuardToolsFragment 和 BasisFileAddCookbookActivity 各自创建识别器，
 * 以本类名作日志标签，并把听写设置存在名为本包名的 SharedPreferences 中；结果由 JsonParser 解析。
 */
public class IFlyTekUtil {
}
