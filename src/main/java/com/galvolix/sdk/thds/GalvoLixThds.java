/*
 * Subclasses inherit access to the platform singleton, its context and activity, and its log. All
 * of these are looked up on each call rather than stored.
 */
package com.galvolix.sdk.thds;

import android.app.Activity;
import android.content.Context;

import com.galvolix.sdk.KKPlatform;

import org.json.JSONObject;

/**
 * Base of the platform's helpers and modules: reaches the one KKPlatform, logs through it and
 * reads JSON arguments with defaults.
 */
public class GalvoLixThds {

	public KKPlatform galvoLix() {
		return KKPlatform.getInstance();
	}

	public Context context() {
		return galvoLix().context();
	}

	public Activity activity() {
		return galvoLix().activity();
	}

	public void info(String msg) {
		KKPlatform.print(msg);
	}

	public void error(String msg) {
		KKPlatform.printError(msg);
	}

	public boolean notNullOrEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * Returns null when the text is empty or not a JSON object.
	 */
	public JSONObject str2Json(String str) {
		if (!notNullOrEmpty(str)) {
			return null;
		}
		try {
			// Any parse failure, such as a JSON array like [1], becomes null.
			return new JSONObject(str);
		} catch (Exception e) {
			return null;
		}
	}

	// 以下读取 json 的值：json 为 null 或没有 key 时返回默认值
	public String getJValue(JSONObject json, String key) {
		return getJValue(json, key, "");
	}

	public String getJValue(JSONObject json, String key, String defaultVal) {
		return json == null || !json.has(key) ? defaultVal : json.optString(key, defaultVal);
	}

	public int getJValue(JSONObject json, String key, int defaultVal) {
		// optInt also accepts numeric strings, so "5" reads as 5. It gives defaultVal for a
		// missing key or for text that is not a number.
		return json == null ? defaultVal : json.optInt(key, defaultVal);
	}

	public float getJValue(JSONObject json, String key, float defaultVal) {
		// The value is read as a double and narrowed, so precision beyond float is lost.
		return json == null ? defaultVal : (float) json.optDouble(key, defaultVal);
	}

	public JSONObject getJObjValue(JSONObject json, String key) {
		// A missing key, or a value that is not an object, gives null.
		return json == null ? null : json.optJSONObject(key);
	}
}
