package com.nd.pbl.vipcomponent.command.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.pbl.vipcomponent.command.domain.VipCacheInfo;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;

/**
 * VIP缓存: the cached grade of each user, kept in the app's preferences under the decimal user id.
 */
public class VipCacheDb {

	private static final VipCacheDb INSTANCE = new VipCacheDb();

	public static VipCacheDb getInstance() {
		return INSTANCE;
	}

	private SharedPreferences preferences() {
		return AppContextUtils.getContext().getSharedPreferences("vip_component_cache", Context.MODE_PRIVATE);
	}

	/** The entry of the user, or null. */
	public VipCacheInfo queryForId(String userId) {
		String json = preferences().getString(userId, null);
		try {
			return json == null ? null : JsonUtils.json2pojo(json, VipCacheInfo.class);
		} catch (IOException e) {
			return null;
		}
	}

	public void createOrUpdate(VipCacheInfo info) {
		try {
			preferences().edit().putString(info.getUser_id(), JsonUtils.obj2json(info)).apply();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void deleteById(String userId) {
		preferences().edit().remove(userId).apply();
	}
}
