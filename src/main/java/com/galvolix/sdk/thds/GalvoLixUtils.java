/*
 * Provides string codecs and a drawable converter for the script side. escape and unescape mirror
 * the script's escaping, with unescape passing each candidate sequence to hex, and the Base64 pair
 * converts through UTF-8 bytes.
 */
package com.galvolix.sdk.thds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class GalvoLixUtils extends GalvoLixThds {

	// 脚本端 escape() 原样保留的字符
	private static final String ESCAPE_KEEP = "@*_+-./";

	/**
	 * As the script side's escape(): letters, digits and @*_+-./ stay, other chars below 256
	 * become %XX and the rest %uXXXX.
	 */
	public String escape(String src) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < src.length(); i++) {
			char c = src.charAt(i);
			// The c < 128 test keeps non-ASCII letters such as é out of the kept set, so é (0xE9)
			// becomes %E9.
			if (c < 128 && (Character.isLetterOrDigit(c) || ESCAPE_KEEP.indexOf(c) >= 0)) {
				sb.append(c);
			} else if (c < 256) {
				sb.append(String.format("%%%02X", (int) c));
			} else {
				// Above 255, four hex digits are used, so the char 0x4E2D becomes %u4E2D.
				sb.append(String.format("%%u%04X", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * As the script side's unescape(): a % not followed by a valid escape stays as it is.
	 */
	public String unescape(String src) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < src.length()) {
			char c = src.charAt(i);
			boolean unicode = c == '%' && i + 1 < src.length() && src.charAt(i + 1) == 'u';
			// For %uXXXX the hex starts two chars on and spans four; otherwise it starts one char
			// on and spans two. So "%41" gives A and moves i past the 1.
			int start = i + (unicode ? 2 : 1);
			int end = start + (unicode ? 4 : 2);
			int code = c == '%' ? hex(src, start, end) : -1;
			if (code >= 0) {
				sb.append((char) code);
				i = end;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	// src 中 [start, end) 的十六进制值，越界或含非十六进制字符时为 -1
	private int hex(String src, int start, int end) {
		if (end > src.length()) {
			return -1;
		}
		int code = 0;
		for (int i = start; i < end; i++) {
			char c = src.charAt(i);
			// Character.digit alone would accept non-ASCII digits such as fullwidth ones, which
			// the ASCII check rejects.
			int digit = c < 128 ? Character.digit(c, 16) : -1;
			if (digit < 0) {
				return -1;
			}
			code = code * 16 + digit;
		}
		return code;
	}

	public String base64Encode(String src) {
		return Base64.encodeToString(src.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public String base64Decode(String src) {
		// DEFAULT decoding accepts line-wrapped input as well as the unwrapped output of
		// base64Encode.
		return new String(Base64.decode(src, Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	/**
	 * Returns null for a null drawable; one without a size is drawn on a 1x1 bitmap.
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, which Math.max raises to 1.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
