/*
 * Wraps the app's default SharedPreferences: getParam picks the typed getter from the default
 * value's class and setParam the typed putter from the value's class, so a key has to be read with
 * a default of the type it was written with; SharedPreferences throws ClassCastException on a
 * mismatch.
 */
package com.pellator.tygj.stepfunction.step.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的键值存储：读写应用默认的 SharedPreferences，值的类型由默认值或写入值决定
 */
public class SharedPreferencesUtils {

	private SharedPreferences sp;

	public SharedPreferencesUtils(Context context) {
		// The application context keeps this object from holding an Activity alive.
		sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	/**
	 * 按 defaultObject 的类型（String、Integer、Boolean、Float、Long）读取 key，
	 * 没有存过时返回 defaultObject；其他类型返回 null
	 */
	public Object getParam(String key, Object defaultObject) {
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}

	/**
	 * 按 object 的类型保存；null 和其他类型按字符串保存
	 */
	public void setParam(String key, Object object) {
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// E.g. a Double 1.5 is stored as the string "1.5" and must then be read with a String
			// default.
			editor.putString(key, object == null ? null : object.toString());
		}
		editor.apply();
	}
}
