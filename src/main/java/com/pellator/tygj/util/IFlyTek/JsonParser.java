/*
 * Static helpers that pull plain strings out of dictation and translation JSON with org.json.
 * Parse errors are printed instead of thrown.
 */
package com.pellator.tygj.util.IFlyTek;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析讯飞听写返回的 JSON 结果
 */
public class JsonParser {

	/**
	 * 听写结果：{"sn":1,"ws":[{"cw":[{"w":"米"}]},{"cw":[{"w":"饭"}]}]} 得到 "米饭"，
	 * 每个词取第一个候选。不是合法 JSON 时返回 ""。
	 */
	public static String parseIatResult(String json) {
		StringBuilder ret = new StringBuilder();
		// A JSONException ends the loop, but words appended before the failing entry are still
		// returned. For example, if the third "ws" entry lacks "cw", the first two words come
		// back.
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				ret.append(items.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret.toString();
	}

	/**
	 * 翻译结果：{"trans_result":{"src":"原文","dst":"译文"}} 中 key 对应的值，没有时返回 null
	 */
	public static String parseTransResult(String json, String key) {
		try {
			// optJSONObject gives null when "trans_result" is missing or not an object, which
			// falls through to the null return.
			JSONObject trans = new JSONObject(json).optJSONObject("trans_result");
			if (trans != null) {
				return trans.optString(key, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
