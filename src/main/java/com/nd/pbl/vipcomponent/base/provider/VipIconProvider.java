/*
 * Turns an all-digit user-ID key into a drawable reference string for that user's VIP grade. It
 * answers at once from the local grade cache. When the cached record is missing or expired, it
 * starts an async server fetch and pushes a new icon through notifyChange only if the grade
 * changed. getVipIcon maps a grade to a reference by reflecting on R.drawable and remembers both
 * hits and misses in vipIconMap.
 */
package com.nd.pbl.vipcomponent.base.provider;

import com.nd.pbl.vipcomponent.R;
import com.nd.pbl.vipcomponent.command.URLParam;
import com.nd.pbl.vipcomponent.command.VipCmd;
import com.nd.pbl.vipcomponent.command.domain.VipCacheInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * VIP图标Provider
 * 
 */
public class VipIconProvider extends SimpleKvDataProviderBase {

	/**
	 * Grade to drawable reference. An empty string marks a grade with no drawable field, so
	 * reflection runs once per grade. It is concurrent because getVipIcon is reached from
	 * getString and from the refresh callback.
	 */
	private Map<Integer, String> vipIconMap = new ConcurrentHashMap<>();
	
	@Override
	public String getProviderName() {
		return "com.nd.pbl.vip-component:vip-icon-provider";
	}

	@Override
	public List<String> getProviderFilter() {
		return Collections.singletonList("com.nd.sdp.uc.provider.filter.BUSINESS_NICK_NAME");
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		// This provider only produces strings, so numeric reads give null.
		return null;
	}
	
	@Override
	public String getString(final String key) {
		// Only all-digit keys count as user IDs; null, "" or "12a" give null. A digit string
		// beyond the long range makes parseLong throw NumberFormatException.
		if (key != null && key.matches("\\d+")) {
			final long userId = Long.parseLong(key);
			final Integer vip;
			VipCacheInfo info = VipCmd.getVipFromCache(userId);
			vip = info == null ? null : info.getGrade();
			// expire_time is compared in milliseconds with the current time. A stale grade is
			// still returned below while the refresh runs.
			if (info == null || System.currentTimeMillis() > info.getExpire_time()) {
				final Integer cachedVip = vip;
				VipCmd.getVip(new StarCallBack<Integer>() {
					@Override
					public void onSuccess(Integer grade) {
						// With a cached 2, a server 3 notifies the icon for 3, and a server 2 does
						// nothing. With no cache, cachedVip is null, so any non-null grade
						// notifies.
						if (grade != null && !grade.equals(cachedVip)) {
							notifyChange(key, getVipIcon(userId, grade));
						}
					}
	
					@Override
					public void onFail(Exception exception) {
						// ignore
					}
				}, userId);
			}
			// Does not wait for the refresh; a cache miss returns null now and the icon may arrive
			// later by notification.
			return vip == null ? null : getVipIcon(userId, vip);
		}
		
		return null;
	}
	
	private String getVipIcon(long userId, Integer vip) {
		// Grade 0 gets no icon for other users. The current user's 0 still goes through the
		// drawable lookup.
		if (vip == null || (vip == 0 && userId != URLParam.getUserId())) {
			return null;
		}
		
		if (vipIconMap.containsKey(vip)) {
			String icon = vipIconMap.get(vip);
			// An empty string is the stored miss marker.
			return icon.isEmpty() ? null : icon;
		}
		
		try {
			// Grade 3 looks up field mine_vip_pic_level_3 and yields
			// "[drawable/mine_vip_pic_level_3]". A missing field throws NoSuchFieldException and
			// falls through to the miss marker.
			Field field = R.drawable.class.getField("mine_vip_pic_level_" + vip);
			if (field != null) {
				String fieldValue = "[drawable/mine_vip_pic_level_" + vip + "]"; // FIXME 使用Context转换FieldValue到正常路径
				vipIconMap.put(vip, fieldValue);
				return fieldValue;
			}
		}  catch (NoSuchFieldException e) {
			// ignore
		}

		// 无VIP资源存在，缓存标志使不重复取
		vipIconMap.put(vip, "");
		return null;
	}
}
