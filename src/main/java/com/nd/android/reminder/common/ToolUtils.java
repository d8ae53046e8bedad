/*
 * Builds URL query strings from a parameter map, encoding each value with Android's Uri.encode.
 */
package com.nd.android.reminder.common;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

public class ToolUtils {


	/**
	 * 将参数列表拼装成URL
	 */
	public static String getParamString(Map<String, String> params) {
		StringBuilder url = new StringBuilder();
		Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
		boolean bFirst = true;
		while (iter.hasNext()) {
			if (!bFirst) {
				url.append("&");
			}
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			// The paging keys offset, limit and count get a $ prefix, so {limit=10} yields
			// "$limit=10". Other keys are written unchanged, in the map's iteration order, and an
			// empty map gives "".
			if ("offset".equals(key) || "limit".equals(key) || "count".equals(key)) {
				url.append("$");
			}
			url.append(key).append("=").append(getURLParam(entry.getValue()));
			if (bFirst)
				bFirst = false;
		}

		return url.toString();
	} 

	/**
	 * 对URL参数进行编码
	 */
	public static String getURLParam(String content) {
		String target = "";
		try {
			target = Uri.encode(content, "utf-8");
		} catch (AssertionError e) {
			e.printStackTrace();
		}
		return target;

	}

}
