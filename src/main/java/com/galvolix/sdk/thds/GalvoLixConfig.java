/*
 * Converts string resources into plain text and back. get_kk_config_from_xml looks up a string
 * resource by name through get_strings. decode_kk_config then base64-decodes it and applies a
 * per-character transform, repeating tml extra times. make_kk_config runs the same two steps in
 * the opposite order to build a stored value. Resource ids are resolved by name against the host
 * package in get_res_id, and the typed helpers (layout, id, drawable and so on) only choose its
 * type argument.
 */
package com.galvolix.sdk.thds;

public class GalvoLixConfig extends GalvoLixThds {

	final int ENCRYPT_COUNT = 0;

	public String get_kk_config_from_xml(String name) {
		return decode_kk_config(get_strings(name));
	}

	public String decode_kk_config(String s) {
		return decode_kk_config(s, 0);
	}

	/**
	 * Each round base64-decodes and then transforms, so a tml of 2 runs three rounds. It reverses
	 * make_kk_config only when both use the same tml. Null or empty input returns null before any
	 * decoding.
	 */
	public String decode_kk_config(String e_string, int tml) {
		if (e_string == null || e_string.length() == 0)
			return null;

		String tmp = xor(galvoLix().util().base64Decode(e_string));
		if (tml > 0) {
			return decode_kk_config(tmp, --tml);
		}
		return tmp;
	}

	public String make_kk_config(String s) {
		return make_kk_config(s, 0);
	}

	/**
	 * Transforms first and then base64-encodes, the mirror order of decode. Each extra round wraps
	 * the previous output again.
	 */
	public String make_kk_config(String str, int tml) {
		String tmp = galvoLix().util().base64Encode(xor(str));
		if (tml > 0) {
			return make_kk_config(tmp, --tml);
		}
		return tmp;
	}

	// 以下是辅助函数
	private String xor(String inChars) {
		// Each char becomes the bitwise NOT of (char XOR index), cut to 16 bits by the cast, so
		// running it twice restores the input. For example 'A' (65) at index 1 gives ~64, which
		// casts to 65471.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < inChars.length(); i++) {
			sb.append((char) (~(inChars.charAt(i) ^ i)));
		}
		return sb.toString();
	}

	public GalvoLixConfig() {
	}

	public String get_strings(String id, String defaultVal) {
		String tmp = get_strings(id);
		return tmp == null ? defaultVal : tmp;
	}

	public String get_strings(String id) {
		if (!notNullOrEmpty(id)) {
			return null;
		}
		// get_res_id gives 0 for an unknown name or a failed lookup, so 0 maps to null here and to
		// defaultVal in the two-argument overload.
		int res_id = get_string_id(id);
		if (res_id == 0) {
			return null;
		}
		return context().getResources().getString(res_id);
	}

	/**
	 * Looks names up in the package reported by info().packageName(). A thrown error is logged and
	 * yields 0, the same value Android returns for an unknown name.
	 */
	public int get_res_id(String type, String fieldName) {
		String packageName = galvoLix().info().packageName();
		int id = 0;
		try {
			id = context().getResources().getIdentifier(fieldName, type,
					packageName);
		} catch (Exception e) {
			e.printStackTrace();
			error("获取id错误," + packageName + ", " + type + ", " + fieldName);
		}
		return id;
	}

	public int get_layout_id(String fieldName) {
		return get_res_id("layout", fieldName);
	}

	public int get_id(String fieldName) {
		return get_res_id("id", fieldName);
	}

	public int get_drawable_id(String fieldName) {
		return get_res_id("drawable", fieldName);
	}

	public int get_color_id(String fieldName) {
		return get_res_id("color", fieldName);
	}

	public int get_style_id(String fieldName) {
		return get_res_id("style", fieldName);
	}

	public int get_anim_id(String fieldName) {
		return get_res_id("anim", fieldName);
	}

	public int get_string_id(String fieldName) {
		return get_res_id("string", fieldName);
	}

}
